/*
 * Abstract base for a binding with an icon, a RecyclerView list and a close icon bound to a
 * ViewClickViewModel; InfoBinding supplies the views and implements setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ViewClickViewModel;

public abstract class BaseInfoBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final RecyclerView infoList;
    public final ImageView closeIcon;

    // variable values
    public ViewClickViewModel viewModel;

    // methods for setting variables
    public abstract void setViewModel(ViewClickViewModel viewClickViewModel);

    /**
     * Keeps the icon, list and close icon; the titleText and divider arguments are accepted but
     * not stored.
     */
    public BaseInfoBinding(Object component, View root, int localFieldCount,
                              ImageView iconView, RecyclerView infoList, ImageView closeIcon,
                              TextView titleText, View divider) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.infoList = infoList;
        this.closeIcon = closeIcon;
    }
}
