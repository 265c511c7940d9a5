/*
 * Maps the views of the fingerprint PIN sheet and binds no values. Its dirty-bit cycle therefore
 * only tracks whether the first pass has run: invalidateAll sets a bit and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

/**
 * Binds the fingerprint toggle's PIN sheet, which has no view model and no bound values.
 */
public class PinBinding extends PinInputBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // All five child views are in this table, so each is found by id at slots 1 to 5; the root
        // is slot 0.
        VIEW_INDEXES.put(R.id.negative_button_tv, 1);
        VIEW_INDEXES.put(R.id.pin_et, 2);
        VIEW_INDEXES.put(R.id.positive_button_tv, 3);
        VIEW_INDEXES.put(R.id.title_tv, 4);
        VIEW_INDEXES.put(R.id.tog_pin_error_tv, 5);
    }

    public PinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }

    private PinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (AppCompatEditText) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        // Only the root's tag is cleared; the five child views were looked up by id.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // This layout has no variable ids, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply. Zeroing the flags is what makes hasPendingBindings return
        // false after a pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
