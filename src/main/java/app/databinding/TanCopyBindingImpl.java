/*
 * Binds an OtpWithDataViewModel to a layout held by AccountBaseBinding. mapBindings fills a
 * 21-slot array; the constructor passes 20 of the slots up and keeps slot 0 as the root
 * ConstraintLayout. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * clears both bits and, on either one, installs two reused listeners: iconView calls
 * onFirstClicked, while secondaryIconView and summaryView call onSecondClicked. No text or
 * observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpWithDataViewModel;

import com.mcbbank.mcb2faapps.R;

public class TanCopyBindingImpl extends AccountBaseBinding  {

    /**
     * Covers slots 4 to 20, so slots 0 to 3 are absent from the table. The constructor clears the
     * tags of the root and of iconView, secondaryIconView and summaryView, the views that receive
     * listeners.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view9, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.textView28, 6);
        sViewsWithIds.put(R.id.textView65, 7);
        sViewsWithIds.put(R.id.order_type_tv, 8);
        sViewsWithIds.put(R.id.bde_one_type_tv, 9);
        sViewsWithIds.put(R.id.bde_one_code_tv, 10);
        sViewsWithIds.put(R.id.bde_two_type, 11);
        sViewsWithIds.put(R.id.bde_two_code_tv, 12);
        sViewsWithIds.put(R.id.view12, 13);
        sViewsWithIds.put(R.id.textView71, 14);
        sViewsWithIds.put(R.id.timer_progress_bar, 15);
        sViewsWithIds.put(R.id.textView73, 16);
        sViewsWithIds.put(R.id.seconds_tv, 17);
        sViewsWithIds.put(R.id.tan_copy_lin_lay, 18);
        sViewsWithIds.put(R.id.tan_copied_tv, 19);
        sViewsWithIds.put(R.id.image_arrow, 20);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Both listeners are created on the first pass that has a model and reused afterwards; each
     * pass only resets their value.
     */
    public TanCopyBindingImpl.TanBackClickListener backListener;
    public TanCopyBindingImpl.TanCopyClickListener copyListener;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    /**
     * The array has 21 slots, indexes 0 to 20. Twenty is the highest slot in sViewsWithIds,
     * image_arrow.
     */
    public TanCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Hands 20 slots to AccountBaseBinding in its parameter order. The order of the casts must
     * match that constructor exactly, or views land in the wrong fields.
     */
    private TanCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            );
        this.iconView.setTag(null);
        this.secondaryIconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces the flags with 0x2. Because the pass tests 0x3, the listeners are rebuilt either
     * way.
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
     * Writes the model into the superclass field viewModel, which executeBindings reads. It then
     * sets 0x1, notifies id 1 and requests a rebind.
     */
    @Override
    public void setViewModel(OtpWithDataViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Always false, because zero local fields were registered and so no observed field can mark
     * this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock, so bits set during the pass schedule a new pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpWithDataViewModel viewModel = this.viewModel;
        TanCopyBindingImpl.TanBackClickListener backListener = null;
        TanCopyBindingImpl.TanCopyClickListener copyListener = null;

        // With a null model both listeners stay null, so all three views lose their click
        // handling. With a model, the cached listeners are pointed at it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onFirstClicked
                    backListener = this.backListener;
                    if (backListener == null) {
                        backListener = new TanCopyBindingImpl.TanBackClickListener();
                        this.backListener = backListener;
                    }
                    backListener.value = viewModel;
                    // read viewModel::onSecondClicked
                    copyListener = this.copyListener;
                    if (copyListener == null) {
                        copyListener = new TanCopyBindingImpl.TanCopyClickListener();
                        this.copyListener = copyListener;
                    }
                    copyListener.value = viewModel;
                }
        }
        // secondaryIconView and summaryView share one listener, so a tap on either ends in
        // onSecondClicked.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setOnClickListener(backListener);
            this.secondaryIconView.setOnClickListener(copyListener);
            this.summaryView.setOnClickListener(copyListener);
        }
    }
    // Listener Stub Implementations
    public static class TanCopyClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings sets value to a non-null model before installing this listener.
         */
        public OtpWithDataViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClicked(arg0); 
        }
    }
    public static class TanBackClickListener implements android.view.View.OnClickListener{
        public OtpWithDataViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClicked(arg0); 
        }
    }

    /**
     * Only id 1 is accepted and routed to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((OtpWithDataViewModel) variable);
            return true;
        }
        return false;
    }
}
