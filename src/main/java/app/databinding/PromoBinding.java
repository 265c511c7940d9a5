package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;
import l.k.e;
import l.k.l.a_2;

/**
 * Binds the promo layout, which has no view model and no observed values.
 */
public class PromoBinding extends PromoBindingBase {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public PromoBinding(e bindingComponent, View view) {
        // 4 slots cover indices 0 through 3 read from os.
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 4, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private PromoBinding(e bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 0, (ImageView) os[2], (View) os[1], (TextView) os[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag((Object) null);
        view.setTag(a_2.dataBinding, this);
        this.markAllDirty();
    }

    /**
     * There is nothing to refresh, so clearing the bits is enough to make c() report false.
     */
    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Bit 2 only makes c() report pending work until the next a().
     */
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        d();
    }

    /**
     * No values are observed, so every change notice is refused.
     */
    @Override
    public boolean a(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        VIEW_INDEXES.put(R.id.promo_view, 1);
        VIEW_INDEXES.put(R.id.promo_logo_iv, 2);
        VIEW_INDEXES.put(R.id.textView10, 3);
    }
}
