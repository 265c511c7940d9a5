/*
 * Binds the transaction layout to a DisplayDataViewModel. setViewModel sets dirty bit 0 and
 * invalidateAll sets bit 1. executeBindings reads and clears the bits under the object's lock,
 * wires one shared click listener to both the accept and reject buttons and shows the model's
 * display data in titleText. The single TransactionClickListener is cached and reused; its value
 * is swapped to the current model, and it passes the clicked view to the model's onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DisplayDataViewModel;
import com.mcbbank.mcb2faapps.R;

public class TransactionViewBindingImpl extends TransactionViewBinding {

    /**
     * Slot 0 is the root. Slots 1 to 3 are the reject button, accept button and title, which executeBindings()
     * writes; they are not listed here.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 4 to 9 hold views with no binding expression. With slots 0 to 3 that gives the 10
        // slots mapBindings fills.
        sViewIds.put(R.id.view4, 4);
        sViewIds.put(R.id.transaction_title_tv, 5);
        sViewIds.put(R.id.timer_progress_bar, 6);
        sViewIds.put(R.id.textView17, 7);
        sViewIds.put(R.id.timer_tv, 8);
        sViewIds.put(R.id.recyclerview, 9);
    }
    public final ConstraintLayout rootLayout;
    public TransactionClickListener clickListener;
    public long dirtyFlags = -1;
    public TransactionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    // receives the views of the layout, indexed as in sViewIds
    private TransactionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as acceptButton and slot 1 as rejectButton. The 0 local fields mean
        // nothing is observed.
        super(bindingComponent, root, 0, 
            (Button) bindings[2]
,             (Button) bindings[1]
,             (TextView) bindings[3]
,             (RecyclerView) bindings[9]
,             (TextView) bindings[7]
,             (ProgressBar) bindings[6]
,             (TextView) bindings[8]
,             (TextView) bindings[5]
,             (View) bindings[4]
        );
        this.acceptButton.setTag(null);
        this.rejectButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long DIRTY;
        synchronized(this) {
            DIRTY = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        TransactionClickListener listener = null;
        String result = null;
        DisplayDataViewModel vm = mViewModel;
        // Mask 0x3 covers both bits. For example, setViewModel with a model gives DIRTY 0x1, so
        // the listener is updated and getDisplayData is read once for this pass. With a null model
        // both locals stay null.
        if ((DIRTY & (0x3L << 0)) != 0L
            && vm != null) {
            listener = (clickListener != null)?clickListener:new TransactionClickListener();
            clickListener = listener;
            listener.value = vm;
            result = vm.getDisplayData();
        }
        // Runs even with no model, so both buttons lose their handler and the title is cleared.
        if ((DIRTY & (0x3L << 0)) != 0L) {
            this.acceptButton.setOnClickListener(listener);
            // Both buttons share one listener, so both reach onClick and differ only in the view
            // passed to it.
            this.rejectButton.setOnClickListener(listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, result);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 1, which the mask treats like bit 0, so the first pass runs the full bind.
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(DisplayDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L << 0;
        }
        // notify that the view model property changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Calls value without a null check; it is attached only after value is set to a non-null
     * model.
     */
    public static class TransactionClickListener implements android.view.View.OnClickListener{
        public DisplayDataViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the variable that setViewModel reports through notifyPropertyChanged(1); other
        // ids return false.
        if (variableId == 1) {
            setViewModel((DisplayDataViewModel) variable);
            return true;
        }
        return false;
    }
}
