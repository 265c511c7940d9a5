/*
 * Binds a notice layout to a LoginTypeViewModel. Three click listeners forward clicks on
 * thirdIcon, confirmButton and cancelButton to the view model, and a full invalidation hides
 * secondIcon and gives the spacer a fixed height. In mDirtyFlags, bit 0x1 marks a new view model
 * and 0x2 a full invalidation. setViewModel() or invalidateAll() set these bits, and
 * executeBindings() consumes them together. No LiveData is observed, so nothing else triggers a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mcbbank.mcb2faapps.R;

import app.viewmodel.LoginTypeViewModel;

/**
 * Layout binding for network status notice screens.
 */
public class NetworkStatusBinding extends BaseOptionBinding {
    /**
     * Slots 6 to 12 of the 13-slot bindings array are found through these view ids. The
     * constructor's casts at those indices must match the views' types.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relLay, 6);
        sViewsWithIds.put(R.id.imageView13, 7);
        sViewsWithIds.put(R.id.textView16, 8);
        sViewsWithIds.put(R.id.network_layout, 9);
        sViewsWithIds.put(R.id.status_iv, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.message_tv, 12);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Holds slot 0 of the bindings array, the root ConstraintLayout, whose tag is cleared in the
     * constructor.
     */
    public final ConstraintLayout rootLayout3;

    /**
     * Holds the CloseClickHandler that executeBindings() attaches to confirmButton.
     */
    public CloseClickHandler retryListener;

    /**
     * Holds the RetryClickHandler that executeBindings() attaches to cancelButton.
     */
    public RetryClickHandler closeListener;

    public BackClickHandler backListener;

    public NetworkStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type expected at that position of the superclass constructor. Slot
     * 0 is kept here as rootLayout3 instead of being passed up.
     */
    private NetworkStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[1],
                (TextView) bindings[12], (ConstraintLayout) bindings[9], (MaterialButton) bindings[4],
                (RelativeLayout) bindings[6], (MaterialButton) bindings[5], (Space) bindings[3],
                (ImageView) bindings[10], (TextView) bindings[8], (TextView) bindings[11]);
        // Tags are cleared only on the root and on the five views that executeBindings() writes to.
        this.secondIcon.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.thirdIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.spacer.setTag(null);
        // setRootTag() links root to this binding. invalidateAll() comes last, so the scheduled
        // pass sees every assigned field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2, which both checks in executeBindings() accept, so the next
     * pass redoes the visibility, the spacer and the listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LoginTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Bit 0x1 reattaches listeners on the next pass. With null, the three views get null
        // listeners, and secondIcon and the spacer are left as they were.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes made during the pass schedule a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginTypeViewModel ViewModel = this.viewModel;
        // Bit 0x2 is only set by invalidateAll, i.e. on the first binding pass
        if ((dirtyFlags & 0x2L) != 0L) {
            dirtyFlags = dirtyFlags | 0x4L | 0x10L;
        }
        // closeClick starts null and stays null when there is no view model, like the other two
        // handlers.
        CloseClickHandler closeClick = null;
        long viewModelChanged = dirtyFlags & 0x3L;
        RetryClickHandler retryClick;
        BackClickHandler backClick;
        // Existing handlers are reused; only their value is re-pointed at the current view model.
        if (viewModelChanged != 0L && ViewModel != null) {
            closeClick = retryListener;
            if (closeClick == null) {
                closeClick = new CloseClickHandler();
                retryListener = closeClick;
            }
            closeClick.value = ViewModel;
            retryClick = closeListener;
            if (retryClick == null) {
                retryClick = new RetryClickHandler();
                closeListener = retryClick;
            }
            retryClick.value = ViewModel;
            backClick = backListener;
            if (backClick == null) {
                backClick = new BackClickHandler();
                backListener = backClick;
            }
            backClick.value = ViewModel;
        } else {
            retryClick = null;
            backClick = null;
        }
        // Only a full invalidation hides secondIcon and sets the spacer height from
        // spaceWithoutLockIconHeight; setViewModel() alone does not.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.secondIcon.setVisibility(View.GONE);
            Space space = spacer;
            app.ui.helpers.LayoutHeightAdapter.setLayoutHeight(space, space.getResources().getDimension(R.dimen.spaceWithoutLockIconHeight));
        }
        // thirdIcon calls onThirdClicked, confirmButton onFirstClicked and cancelButton
        // onSecondClicked.
        if (viewModelChanged != 0L) {
            this.thirdIcon.setOnClickListener(backClick);
            this.confirmButton.setOnClickListener(closeClick);
            this.cancelButton.setOnClickListener(retryClick);
        }
    }

    /**
     * Each handler passes the clicked view to one view model method. value is always set to a
     * non-null view model before the handler is attached.
     */
    public static class CloseClickHandler implements android.view.View.OnClickListener {
        public LoginTypeViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClicked(arg0);
        }
    }

    public static class RetryClickHandler implements android.view.View.OnClickListener {
        public LoginTypeViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClicked(arg0);
        }
    }

    public static class BackClickHandler implements android.view.View.OnClickListener {
        public LoginTypeViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClicked(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((LoginTypeViewModel) variable);
            return true;
        }
        return false;
    }
}
