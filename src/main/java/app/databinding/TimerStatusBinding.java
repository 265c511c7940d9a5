/*
 * Binds a timer notice layout to a DetailViewModel. Each pass attaches two click listeners that
 * forward to the view model and shows the view model's display text in timeText. In mDirtyFlags,
 * bit 0x1 marks a new view model and 0x2 a full invalidation, and executeBindings() does its work
 * only when one of them is set. getDisplayData() is read as a plain String and nothing is
 * observed, so timeText changes only after setViewModel() or invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

import app.viewmodel.DetailViewModel;

/**
 * Layout binding for timer status notices.
 */
public class TimerStatusBinding extends BaseWaitingBinding {
    /**
     * Slots 4 to 13 of the 14-slot bindings array come from these view ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view9, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.accepted_time_tv, 7);
        sViewsWithIds.put(R.id.timer_tv, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.textView74, 10);
        sViewsWithIds.put(R.id.seconds_tv, 11);
        sViewsWithIds.put(R.id.accepted_group, 12);
        sViewsWithIds.put(R.id.waiting_group, 13);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public AcceptedClickHandler acceptedListener;

    public CloseTimerClickHandler closeTimerListener;

    public TimerStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type expected at that position of the superclass constructor. Slot
     * 0 is kept here as rootLayout.
     */
    private TimerStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (Group) bindings[12], (TextView) bindings[7],
                (ImageView) bindings[5], (Button) bindings[3], (ProgressBar) bindings[9], (TextView) bindings[11],
                (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[6],
                (View) bindings[4], (Group) bindings[13]);
        // Tags are cleared only on the root and on the three views that executeBindings() writes to.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        // setRootTag() links root to this binding. invalidateAll() comes last, so the scheduled
        // pass sees every assigned field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2, which the 0x3 mask accepts, so the next pass rewires both
     * buttons and rewrites timeText.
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
    public void setViewModel(DetailViewModel ViewModel) {
        // With null, the next pass removes both button listeners and sets timeText to null.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Bits are copied and cleared under the lock, so a change during the pass schedules a new
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewModel ViewModel = this.viewModel;
        AcceptedClickHandler acceptedClick = null;
        long viewModelChanged = dirtyFlags & 0x3L;
        CloseTimerClickHandler closeTimerClick;
        String displayData;
        // Handlers are reused with value re-pointed, and getDisplayData() is read once per pass,
        // only when the view model changed or everything was invalidated.
        if (viewModelChanged != 0L && ViewModel != null) {
            acceptedClick = acceptedListener;
            if (acceptedClick == null) {
                acceptedClick = new AcceptedClickHandler();
                acceptedListener = acceptedClick;
            }
            acceptedClick.value = ViewModel;
            closeTimerClick = closeTimerListener;
            if (closeTimerClick == null) {
                closeTimerClick = new CloseTimerClickHandler();
                closeTimerListener = closeTimerClick;
            }
            closeTimerClick.value = ViewModel;
            displayData = ViewModel.getDisplayData();
        } else {
            closeTimerClick = null;
            displayData = null;
        }
        // primaryButton calls onFirstClick and secondaryButton onSecondClick. Both listeners and
        // the text are written together in every qualifying pass.
        if (viewModelChanged != 0L) {
            this.primaryButton.setOnClickListener(acceptedClick);
            this.secondaryButton.setOnClickListener(closeTimerClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, displayData);
        }
    }

    /**
     * Each handler passes the clicked view to one view model method. value is always set to a
     * non-null view model before the handler is attached.
     */
    public static class CloseTimerClickHandler implements android.view.View.OnClickListener {
        public DetailViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0);
        }
    }

    public static class AcceptedClickHandler implements android.view.View.OnClickListener {
        public DetailViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((DetailViewModel) variable);
            return true;
        }
        return false;
    }
}
