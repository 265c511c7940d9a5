/*
 * Connects the three clickable views of the PIN choice screen to a PinSelectionViewModel and binds
 * nothing else. setPresenter and invalidateAll mark the binding dirty and request a rebind.
 * executeBindings then takes and clears the bits and sets or removes all three click handlers at
 * once. The listener objects live as long as the binding and are only repointed when the presenter
 * changes.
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

import app.viewmodel.PinSelectionViewModel;

import com.mcbbank.mcb2faapps.R;

/**
 * Binds the PIN choice to its presenter: the close icon, "create a new PIN" and "use my existing
 * PIN" each post their id through it. Dirty bits: 1 presenter replaced, 2 full rebind.
 */
public class PermissionBinding extends PinSelectionFragmentBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;
    public ClickListener clickListener;
    public TapListener tapListener;
    public PressListener pressListener;
    public final ConstraintLayout rootLayout;

    static {
        // textView17 is the only view that gets no click handler, and it alone is looked up by id,
        // into slot 4.
        VIEW_INDEXES.put(R.id.textView17, 4);
    }

    public PermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 close icon, 2 create-new-PIN button, 3 use-existing-PIN button, 4
        // textView17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }

    private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 4 (textView17) is passed before
        // slot 3 (useExistingPinBtn).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (TextView) bindings[4], (Button) bindings[3]);
        // textView17 keeps its tag; only the three clickable views and the root are cleared.
        this.closeBtn.setTag(null);
        this.createNewPinBtn.setTag(null);
        this.useExistingPinBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces whatever was pending and still passes the 3 mask.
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
        if (variableId == 1) {
            setPresenter((PinSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(PinSelectionViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Uses id 1, the id that setVariable routes to setPresenter.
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
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PinSelectionViewModel presenter = this.presenter;
        ClickListener click = null;
        TapListener tap = null;
        PressListener press = null;
        // Either bit repoints the three kept listeners at the current presenter. They are built
        // only on the first pass that has a presenter.
        if ((flags & 3L) != 0L && presenter != null) {
            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            clickListener.value = presenter;
            click = clickListener;
            if (tapListener == null) {
                tapListener = new TapListener();
            }
            tapListener.value = presenter;
            tap = tapListener;
            if (pressListener == null) {
                pressListener = new PressListener();
            }
            pressListener.value = presenter;
            press = pressListener;
        }
        // Runs even with no presenter, so click, tap and press stay null and the old handlers are
        // removed.
        if ((flags & 3L) != 0L) {
            // closeBtn gets emitClick, createNewPinBtn gets emitTap and useExistingPinBtn gets
            // emitPress.
            this.closeBtn.setOnClickListener(click);
            this.createNewPinBtn.setOnClickListener(tap);
            this.useExistingPinBtn.setOnClickListener(press);
        }
    }

    /**
     * onClick uses value without a null check; executeBindings sets it before attaching the
     * listener.
     */
    public static class ClickListener implements View.OnClickListener {
        public PinSelectionViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitClick(view);
        }
    }

    public static class TapListener implements View.OnClickListener {
        public PinSelectionViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitTap(view);
        }
    }

    public static class PressListener implements View.OnClickListener {
        public PinSelectionViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitPress(view);
        }
    }
}
