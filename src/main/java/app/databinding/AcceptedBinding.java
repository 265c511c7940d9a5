/*
 * Binds a layout with two buttons, a header text view and several id-mapped views to a
 * TransactionDetailsViewModel. Construction maps the view tree into a 14-slot array and hands the
 * views to BaseAcceptedBinding. It then clears the binding tags and calls invalidateAll().
 * setViewModel() and invalidateAll() set bits in pendingFlags under the binding's lock and request
 * a rebind. executeBindings() takes and clears those bits in one synchronized step, points two
 * reusable click listeners at the view model and copies its header text into timeText. Edits to
 * timeText flow back through textCallback into setHeaderText().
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

import app.viewmodel.TransactionDetailsViewModel;

public class AcceptedBinding extends BaseAcceptedBinding {
    /**
     * Maps layout ids to slots 4 to 13; slots 0 to 3 are the root and the three views found by
     * their binding tags, 14 slots in all as passed to mapBindings.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Created on the first rebind that has a view model and kept afterwards; later rebinds only
     * repoint its value at the current model.
     */
    public ConfirmClickListener confirmListener;
    public CancelClickListener cancelListener;
    // 1: view model, 2: full rebind
    public long pendingFlags = -1L;

    static {
        viewIndexes.put(R.id.view9, 4);
        viewIndexes.put(R.id.close_btn, 5);
        viewIndexes.put(R.id.title_tv, 6);
        viewIndexes.put(R.id.accepted_time_tv, 7);
        viewIndexes.put(R.id.timer_tv, 8);
        viewIndexes.put(R.id.progress_bar, 9);
        viewIndexes.put(R.id.textView74, 10);
        viewIndexes.put(R.id.seconds_tv, 11);
        viewIndexes.put(R.id.accepted_group, 12);
        viewIndexes.put(R.id.waiting_group, 13);
    }

    public AcceptedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }

    private AcceptedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base assigns by argument position: primaryButton comes from slot 2, secondaryButton
        // from slot 3, and its timeText field takes the argument in the titleText position, slot
        // 1, one of the tagged views cleared below.
        super(bindingComponent, root, 0, (Button) bindings[2], (Group) bindings[12], (TextView) bindings[7],
                (ImageView) bindings[5], (Button) bindings[3], (ProgressBar) bindings[9], (TextView) bindings[11],
                (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[6],
                (View) bindings[4], (Group) bindings[13]);
        // Clears the binding tags that let mapBindings locate slots 1 to 3.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeText.setTag(null);
        // Registers this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets pendingFlags to 2 and schedules the first pass, which is the one that attaches
        // textCallback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel( TransactionDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Assigns 2 rather than OR-ing, so a pending bit 1 is replaced; bit 2 still passes the 0x3
     * mask, so listeners and text are rebound as well as the watcher.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: after setViewModel() alone the flags are 1, so the 0x3 steps run and the 0x2
        // step is skipped, leaving the existing text watcher in place.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        AcceptedBinding.ConfirmClickListener confirmListenerComToVmNull = null;
        CancelClickListener cancelListenerComToVmNull = null;
        String timeTextJavaLangStr = null;
        TransactionDetailsViewModel mViewModelLiveDataCu = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both listener locals and the header text stay null, so the
            // step below removes both click handlers and sets null text.
            if (mViewModelLiveDataCu != null) {
                confirmListenerComToVmNull = confirmListener;
                if (confirmListenerComToVmNull == null) {
                    confirmListenerComToVmNull = new ConfirmClickListener();
                    confirmListener = confirmListenerComToVmNull;
                }
                confirmListenerComToVmNull.value = mViewModelLiveDataCu;
            }
            if (mViewModelLiveDataCu != null) {
                timeTextJavaLangStr = mViewModelLiveDataCu.getHeaderText();
            }

            if (mViewModelLiveDataCu != null) {
                cancelListenerComToVmNull = cancelListener;
                if (cancelListenerComToVmNull == null) {
                    cancelListenerComToVmNull = new CancelClickListener();
                    cancelListener = cancelListenerComToVmNull;
                }
                cancelListenerComToVmNull.value = mViewModelLiveDataCu;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setOnClickListener(null) detaches the handler when no model exists.
            this.primaryButton.setOnClickListener(confirmListenerComToVmNull);
            this.secondaryButton.setOnClickListener(cancelListenerComToVmNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextJavaLangStr);
        }
        // the text watcher is attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            // Installs a watcher that calls textCallback on each edit; textCallback reads
            // viewModel when it runs, so it does not need reinstalling when the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeText, null, null, null, this.textCallback);
        }
    }

    /**
     * Calls onSecondaryClick; executeBindings() sets value before attaching this listener, and
     * only when a view model exists.
     */
    public static class CancelClickListener implements View.OnClickListener {
        public TransactionDetailsViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onSecondaryClick(arg0);
        }
    }

    /**
     * Calls onPrimaryClick; value is set in executeBindings() before attaching, and only when a
     * view model exists.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        public TransactionDetailsViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onPrimaryClick(arg0);
        }
    }
    /**
     * Inverse binding: copies timeText's current text into the view model's header text and does
     * nothing when no view model is set.
     */
    public androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textTag = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timeText);
            TransactionDetailsViewModel vm = viewModel;
            boolean hasVm = (vm != null);
            if (hasVm) {
                vm.setHeaderText(textTag);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((TransactionDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
