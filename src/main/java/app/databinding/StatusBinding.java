/*
 * Binds a layout with two icons and a text view to a PhoneDialViewModel. The constructor maps ten
 * slots, passes the views to BaseStatusBinding, clears the binding tags and calls invalidateAll().
 * executeBindings() takes and clears pendingFlags, then points two cached click listeners at the
 * view model. Both icons share one listener that calls onViewClicked, and the text view gets one
 * that calls onPhoneClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

import app.viewmodel.PhoneDialViewModel;

public class StatusBinding extends BaseStatusBinding {
    /**
     * Ids fill slots 4 to 9; slots 0 to 3 are the root, firstIcon, valueText and secondIcon,
     * located by binding tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Created on the first rebind that has a view model and reused afterwards; only its value
     * changes.
     */
    public PrimaryClickListener primaryListener;
    public SecondaryClickListener secondaryListener;
    // 1: view model, 2: full rebind
    public long pendingFlags = -1L;

    static {
        viewIndexes.put(R.id.view22, 4);
        viewIndexes.put(R.id.textView57, 5);
        viewIndexes.put(R.id.textView59, 6);
        viewIndexes.put(R.id.textView60, 7);
        viewIndexes.put(R.id.view23, 8);
        viewIndexes.put(R.id.textView62, 9);
    }

    public StatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    private StatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange(int, Object, int) always returns false. valueText is slot 2, passed
        // in the keyText position of the base constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[9],
                (View) bindings[4], (View) bindings[8]);
        firstIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        secondIcon.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        // The first pass this schedules sees flag 2 and wires the listeners if a view model is
        // already set.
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
    public void setViewModel( PhoneDialViewModel ViewModel) {
        // The field is written first, then bit 1 is set under the lock, so the scheduled pass
        // reads the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Assigns 2, replacing bit 1; both bits share the 0x3 mask, so the next pass does the same
        // work either way.
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Example: after setViewModel(m) the flags are 1, both listeners get value m and are
        // attached; if m is null both locals stay null and all three views lose their click
        // handlers.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        StatusBinding.PrimaryClickListener primaryListenerComToVmNull = null;
        StatusBinding.SecondaryClickListener secondaryListenerComToVmNull = null;
        PhoneDialViewModel mViewModelLiveDataCu = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (mViewModelLiveDataCu != null) {
                primaryListenerComToVmNull = primaryListener;
                if (primaryListenerComToVmNull == null) {
                    primaryListenerComToVmNull = new StatusBinding.PrimaryClickListener();
                    primaryListener = primaryListenerComToVmNull;
                }
                primaryListenerComToVmNull.value = mViewModelLiveDataCu;
            }

            if (mViewModelLiveDataCu != null) {
                secondaryListenerComToVmNull = secondaryListener;
                if (secondaryListenerComToVmNull == null) {
                    secondaryListenerComToVmNull = new StatusBinding.SecondaryClickListener();
                    secondaryListener = secondaryListenerComToVmNull;
                }
                secondaryListenerComToVmNull.value = mViewModelLiveDataCu;
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            // firstIcon and secondIcon receive the same listener instance, so a tap on either
            // calls onViewClicked.
            this.firstIcon.setOnClickListener(primaryListenerComToVmNull);
            this.secondIcon.setOnClickListener(primaryListenerComToVmNull);
            this.valueText.setOnClickListener(secondaryListenerComToVmNull);
        }
    }

    /**
     * value is set in executeBindings() before this listener is attached to valueText, and only
     * when a view model exists.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        public PhoneDialViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onPhoneClicked(arg0);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        public PhoneDialViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onViewClicked(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((PhoneDialViewModel) variable);
            return true;
        }
        return false;
    }
}
