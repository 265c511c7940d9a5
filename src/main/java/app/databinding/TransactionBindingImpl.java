/*
 * Binds a MenuViewModel to a layout held by HistoryBaseBinding. mapBindings fills a 16-slot array;
 * the constructor passes 15 slots up and keeps slot 0 as the root ConstraintLayout. setViewModel
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears both bits and, on either
 * one, attaches three reused listeners: acceptBtn calls onFirstClick, declineBtn calls
 * onSecondClick and moreTextview calls onThirdClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MenuViewModel;

import com.mcbbank.mcb2faapps.R;

public class TransactionBindingImpl extends HistoryBaseBinding  {

    /**
     * Covers slots 4 to 15, so slots 0 to 3 are absent. The constructor clears the tags of the
     * root and of acceptBtn, declineBtn and moreTextview, the three views that get listeners.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view9, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.textView28, 7);
        sViewsWithIds.put(R.id.trans_recyclerview, 8);
        sViewsWithIds.put(R.id.accepted_time_tv, 9);
        sViewsWithIds.put(R.id.timer_tv, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.textView74, 12);
        sViewsWithIds.put(R.id.seconds_tv, 13);
        sViewsWithIds.put(R.id.accepted_group, 14);
        sViewsWithIds.put(R.id.waiting_group, 15);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Listeners are created once, on the first pass with a model, and each later pass only resets
     * their value.
     */
    public TransactionBindingImpl.TransactionAcceptClickListener acceptListener;
    public TransactionBindingImpl.TransactionResendClickListener resendListener;
    public TransactionBindingImpl.TransactionCloseClickListener closeListener;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    /**
     * The array has 16 slots, indexes 0 to 15, where 15 is waiting_group.
     */
    public TransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Hands 15 slots to HistoryBaseBinding in its parameter order. The casts must keep that order,
     * or views land in the wrong fields or a cast fails.
     */
    private TransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            );
        this.acceptBtn.setTag(null);
        this.declineBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces the flags with 0x2. Since the pass tests 0x3, the listeners are rebuilt even if 0x1
     * was pending.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the superclass field viewModel, sets 0x1, notifies id 1 and requests a rebind. A null
     * model clears the listeners on the next pass.
     */
    @Override
    public void setViewModel(MenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Always false, because no local fields were registered and so no observed field can mark this
     * binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock, so changes made during the pass schedule a new
     * one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuViewModel viewModel = this.viewModel;
        TransactionBindingImpl.TransactionAcceptClickListener acceptListener = null;
        TransactionBindingImpl.TransactionResendClickListener resendListener = null;
        TransactionBindingImpl.TransactionCloseClickListener closeListener = null;

        // For example, after setViewModel(null) the flags are 0x1, the model check fails and all
        // three views get a null listener, which stops their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onFirstClick
                    acceptListener = this.acceptListener;
                    if (acceptListener == null) {
                        acceptListener = new TransactionBindingImpl.TransactionAcceptClickListener();
                        this.acceptListener = acceptListener;
                    }
                    acceptListener.value = viewModel;
                    // read viewModel::onThirdClick
                    resendListener = this.resendListener;
                    if (resendListener == null) {
                        resendListener = new TransactionBindingImpl.TransactionResendClickListener();
                        this.resendListener = resendListener;
                    }
                    resendListener.value = viewModel;
                    // read viewModel::onSecondClick
                    closeListener = this.closeListener;
                    if (closeListener == null) {
                        closeListener = new TransactionBindingImpl.TransactionCloseClickListener();
                        this.closeListener = closeListener;
                    }
                    closeListener.value = viewModel;
                }
        }
        // The listener names do not follow the views: declineBtn gets closeListener, calling
        // onSecondClick, and moreTextview gets resendListener, calling onThirdClick.
        if ((dirtyFlags & 0x3L) != 0) {
            this.acceptBtn.setOnClickListener(acceptListener);
            this.declineBtn.setOnClickListener(closeListener);
            this.moreTextview.setOnClickListener(resendListener);
        }
    }
    // Listener Stub Implementations
    public static class TransactionCloseClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings sets this to a non-null model before the listener is installed.
         */
        public MenuViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0); 
        }
    }
    public static class TransactionResendClickListener implements android.view.View.OnClickListener{
        public MenuViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClick(arg0); 
        }
    }
    public static class TransactionAcceptClickListener implements android.view.View.OnClickListener{
        public MenuViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0); 
        }
    }

    /**
     * Only variable id 1 is accepted and passed to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((MenuViewModel) variable);
            return true;
        }
        return false;
    }
}
