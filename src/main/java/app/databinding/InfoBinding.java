/*
 * Binds a layout with an icon, a close icon and a RecyclerView to a ViewClickViewModel. The
 * constructor maps six slots, passes them to BaseInfoBinding, clears the binding tags of the two
 * tagged views and the root, and calls invalidateAll(). setViewModel() and invalidateAll() mark
 * bits in pendingFlags and request a rebind. executeBindings() takes and clears the bits, then
 * attaches two cached click listeners that forward icon taps to the view model, or detaches them
 * when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.fragments.ViewClickViewModel;

public class InfoBinding extends BaseInfoBinding {
    /**
     * Slots 3 to 5 come from these ids; slots 0 to 2 are the root, iconView and closeIcon, found
     * by binding tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Created on the first rebind that has a view model and reused afterwards; only its value
     * changes between passes.
     */
    public PrimaryClickListener primaryListener;
    public SecondaryClickListener secondaryListener;
    // 1: view model, 2: full rebind
    public long pendingFlags = -1L;

    static {
        viewIndexes.put(R.id.view21, 3);
        viewIndexes.put(R.id.textView58, 4);
        viewIndexes.put(R.id.info_recyclerview, 5);
    }

    public InfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private InfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no LiveData is observed, which is why onFieldChange(int, Object, int) always returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[5],
                (ImageView) bindings[2], (TextView) bindings[4], (View) bindings[3]);
        iconView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        closeIcon.setTag(null);
        setRootTag(root);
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
    public void setViewModel( ViewClickViewModel ViewModel) {
        // Sets bit 1; executeBindings() runs its listener steps for bit 1 or bit 2, so a new model
        // repoints both listeners.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Replaces all pending bits with 2, which also passes the 0x3 mask, so a full rebind does
        // everything a model change does.
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take-and-clear under the lock: a setViewModel() arriving during the pass sets a fresh
        // bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        InfoBinding.PrimaryClickListener primaryListenerComToVmNull = null;
        InfoBinding.SecondaryClickListener secondaryListenerComToVmNull = null;
        ViewClickViewModel mViewModelLiveDataCu = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model both listener locals stay null, so the step below removes the
            // click handlers.
            if (mViewModelLiveDataCu != null) {
                primaryListenerComToVmNull = primaryListener;
                if (primaryListenerComToVmNull == null) {
                    primaryListenerComToVmNull = new InfoBinding.PrimaryClickListener();
                    primaryListener = primaryListenerComToVmNull;
                }
                primaryListenerComToVmNull.value = mViewModelLiveDataCu;
            }

            if (mViewModelLiveDataCu != null) {
                secondaryListenerComToVmNull = secondaryListener;
                if (secondaryListenerComToVmNull == null) {
                    secondaryListenerComToVmNull = new InfoBinding.SecondaryClickListener();
                    secondaryListener = secondaryListenerComToVmNull;
                }
                secondaryListenerComToVmNull.value = mViewModelLiveDataCu;
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            // A tap on iconView calls postClick, and a tap on closeIcon calls postTouch.
            this.iconView.setOnClickListener(primaryListenerComToVmNull);
            this.closeIcon.setOnClickListener(secondaryListenerComToVmNull);
        }
    }

    /**
     * value is assigned in executeBindings() before this listener is attached, and only when a
     * view model exists.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        public ViewClickViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.postTouch(arg0);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        public ViewClickViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.postClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((ViewClickViewModel) variable);
            return true;
        }
        return false;
    }
}
