/*
 * Keeps a bound layout in step with one view model. The setters and invalidateAll record dirty
 * bits under the object's lock and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them, and pushes one text and two click listeners to the views. The two
 * listener objects are created once and reused, and each rebind only swaps the view model they
 * point at.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BrandTitleViewModel;

import com.mcbbank.mcb2faapps.R;

/**
 * Binds the waiting screen (waiting_screen_fragment) to a BrandTitleViewModel: the title shows
 * the view model's spanned brand title, the menu icon calls onFirstClicked and the scan button
 * onSecondClicked. Dirty bits: 1 code state replaced, 2 full rebind.
 */
public class SpannedTextBinding extends BaseCodeBinding {
    /**
     * Maps view ids to their slot in the array built by mapBindings, filling slots 4 to 6. Slots 0
     * to 3 are not listed here.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so a binding counts as pending even before the constructor's
     * invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;
    /**
     * Kept across rebinds. executeBindings only replaces the value field of each listener.
     */
    public FirstClickListener firstListener;
    public SecondClickListener secondListener;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.imageView9, 4);
        VIEW_INDEXES.put(R.id.textView14, 5);
        VIEW_INDEXES.put(R.id.view5, 6);
    }

    public SpannedTextBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array: the highest index used, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
    }

    private SpannedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (Button) bindings[2],
                (TextView) bindings[3], (TextView) bindings[5], (View) bindings[6]);
        this.aConstraint.setTag(null);
        this.aCompat.setTag(null);
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. With no view model set, that pass attaches null listeners
        // and null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 2 alone already triggers every update,
            // given that executeBindings tests the mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (variableId == 1) {
            setCodeState((BrandTitleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCodeState(BrandTitleViewModel codeState) {
        // The field is written outside the lock, and executeBindings reads it outside the lock
        // too, so a pass uses whichever view model was set last.
        this.codeState = codeState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and resetting happen in one locked step. A setter that runs during this pass
            // therefore sets a fresh bit and schedules another rebind instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BrandTitleViewModel state = this.codeState;
        FirstClickListener first = null;
        SecondClickListener second = null;
        CharSequence title = null;
        // Either bit leads here: flags 1 after setCodeState, or 2 after invalidateAll, both give a
        // nonzero flags & 3. With a null state the locals stay null, so the views lose their
        // listeners and text.
        if ((flags & 3L) != 0L && state != null) {
            title = state.createBrandTitle();
            if (firstListener == null) {
                firstListener = new FirstClickListener();
            }
            firstListener.value = state;
            first = firstListener;
            if (secondListener == null) {
                secondListener = new SecondClickListener();
            }
            secondListener.value = state;
            second = secondListener;
        }
        if ((flags & 3L) != 0L) {
            this.aConstraint.setOnClickListener(first);
            this.aCompat.setOnClickListener(second);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
    }

    public static class FirstClickListener implements View.OnClickListener {
        public BrandTitleViewModel value;

        @Override
        public void onClick(View view) {
            // value is set before the listener is attached in executeBindings, so a click always
            // reaches the view model from the most recent rebind.
            this.value.onFirstClicked(view);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        public BrandTitleViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onSecondClicked(view);
        }
    }
}
