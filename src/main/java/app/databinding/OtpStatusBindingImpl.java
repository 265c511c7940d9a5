/*
 * Binds a TransactionHeaderViewModel to the OTP status layout. The public constructor lets
 * mapBindings gather the views into a 19-slot array, hands the slots to OtpStatusBinding and
 * queues a full rebind. setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, points three
 * reused click listeners at the model, copies headerText into otpText and, on a full rebind,
 * attaches a watcher that writes edits back to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.TransactionHeaderViewModel;

import com.mcbbank.mcb2faapps.R;

public class OtpStatusBindingImpl extends OtpStatusBinding  {

    /**
     * Maps layout ids to slots 5 to 18. Slots 0 to 4 are left out: they hold the root layout,
     * share icon, otpText, close button and back button, which are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view32, 5);
        sViewsWithIds.put(R.id.textView66, 6);
        sViewsWithIds.put(R.id.scrollView5, 7);
        sViewsWithIds.put(R.id.textView68, 8);
        sViewsWithIds.put(R.id.imageView17, 9);
        sViewsWithIds.put(R.id.textView69, 10);
        sViewsWithIds.put(R.id.otp_tv, 11);
        sViewsWithIds.put(R.id.progressBar2, 12);
        sViewsWithIds.put(R.id.textView72, 13);
        sViewsWithIds.put(R.id.timer_tv, 14);
        sViewsWithIds.put(R.id.accepted_time_tv, 15);
        sViewsWithIds.put(R.id.launch_status_tv, 16);
        sViewsWithIds.put(R.id.accepted_group, 17);
        sViewsWithIds.put(R.id.waiting_group, 18);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener object is created on the first pass that has a model and kept afterwards;
     * later passes only repoint its value field.
     */
    public OtpStatusBindingImpl.OtpShareClickListener shareListener;
    public OtpStatusBindingImpl.OtpBackClickListener backListener;
    public OtpStatusBindingImpl.OtpCloseClickListener closeListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener callback = new androidx.databinding.InverseBindingListener() {
        // Runs when otpText changes. It reads the current text as a String and passes it to
        // setHeaderText only if a model is set at that moment, so an edit made while mViewModel is
        // null is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.headerText
            //         is viewModel.setHeaderText((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otpText);
            boolean viewModelJavaLangObjectNull = false;
            TransactionHeaderViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setHeaderText(((java.lang.String) callbackArg_0));
            }
        }
    };
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public OtpStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Passes the slots in the order of the superclass parameters: slot 4 becomes backButton, slot
     * 1 shareIcon, slot 3 closeButton and slot 2 otpText. Reordering these casts would put views
     * into the wrong fields or throw ClassCastException.
     */
    private OtpStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            );
        this.backButton.setTag(null);
        this.shareIcon.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.otpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigns 0x2 instead of OR-ing it, which drops a pending 0x1. executeBindings tests both bits
     * together, so the model is still rebound.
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
     * Stores the model, sets bit 0x1, notifies property id 1 (the same id setVariable accepts) and
     * requests a rebind. A null model is accepted: the next pass detaches all three listeners and
     * clears otpText.
     */
    @Override
    public void setViewModel(TransactionHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Always false: the binding was built with zero local fields, so no observed field can mark it
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. A setViewModel that arrives during the pass
     * then sets fresh bits and causes another pass, and its change is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionHeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderText = null;
        OtpStatusBindingImpl.OtpShareClickListener shareListener = null;
        OtpStatusBindingImpl.OtpBackClickListener backListener = null;
        OtpStatusBindingImpl.OtpCloseClickListener closeListener = null;

        // Either bit rebuilds the listeners. For example, after setViewModel(null) the flags are
        // 0x1 and 0x1 & 0x3 is nonzero, but the model check fails, so every listener and the text
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSecondaryClick
                    shareListener = this.shareListener;
                    if (shareListener == null) {
                        shareListener = new OtpStatusBindingImpl.OtpShareClickListener();
                        this.shareListener = shareListener;
                    }
                    shareListener.value = viewModel;
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                    // read viewModel::onPrimaryClick
                    backListener = this.backListener;
                    if (backListener == null) {
                        backListener = new OtpStatusBindingImpl.OtpBackClickListener();
                        this.backListener = backListener;
                    }
                    backListener.value = viewModel;
                    // read viewModel::onTertiaryClick
                    closeListener = this.closeListener;
                    if (closeListener == null) {
                        closeListener = new OtpStatusBindingImpl.OtpCloseClickListener();
                        this.closeListener = closeListener;
                    }
                    closeListener.value = viewModel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(backListener);
            this.shareIcon.setOnClickListener(shareListener);
            this.closeButton.setOnClickListener(closeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpText, viewModelHeaderText);
        }
        // The watcher is attached only when 0x2 is set, as on the first pass with flags 0x3. Later
        // model swaps set only 0x1 and keep the same watcher, because the callback reads
        // mViewModel at change time.
        if ((dirtyFlags & 0x2L) != 0) {
            // two-way binding: text edits are written back to the view model
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otpText, null, null, null, callback);
        }
    }
    // Listener Stub Implementations
    public static class OtpCloseClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings fills this field before installing the listener. Close clicks go to
         * onTertiaryClick, back clicks to onPrimaryClick and share clicks to onSecondaryClick.
         */
        public TransactionHeaderViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTertiaryClick(arg0); 
        }
    }
    public static class OtpBackClickListener implements android.view.View.OnClickListener{
        public TransactionHeaderViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrimaryClick(arg0); 
        }
    }
    public static class OtpShareClickListener implements android.view.View.OnClickListener{
        public TransactionHeaderViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondaryClick(arg0); 
        }
    }

    /**
     * Accepts only variable id 1 and routes it to setViewModel. Any other id returns false,
     * telling the caller that the layout has no such variable. A value of another type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((TransactionHeaderViewModel) variable);
            return true;
        }
        return false;
    }
}
