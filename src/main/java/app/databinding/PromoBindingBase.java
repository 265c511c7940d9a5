/*
 * Passes the binding component, root view and slot count to ViewDataBinding; the three view
 * arguments are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PromoBindingBase extends ViewDataBinding {

    public PromoBindingBase(Object bindingComponent, View view, int numBindings, ImageView logoImage, View promoView, TextView titleText) {
        super(bindingComponent, view, numBindings);
    }
}
