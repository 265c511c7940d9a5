package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the promo layout, which has no view model and no observed values.
 */
public class PromoBinding extends PromoBindingBase {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public PromoBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots cover indices 0 through 3 read from os.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private PromoBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0, (ImageView) os[2], (View) os[1], (TextView) os[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * There is nothing to refresh, so clearing the bits is enough to make hasPendingBindings() report false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Bit 2 only makes hasPendingBindings() report pending work until the next executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No values are observed, so every change notice is refused.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        VIEW_INDEXES.put(R.id.promo_view, 1);
        VIEW_INDEXES.put(R.id.promo_logo_iv, 2);
        VIEW_INDEXES.put(R.id.textView10, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
