package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.MenuListViewModel;

/**
 * Base binding for menu screens.
 */
public abstract class MenuBaseBinding extends ViewDataBinding {
    /**
     * The six view fields are final and set once in the constructor. Subclasses wire and re-tag
     * them but cannot replace them.
     */
    public final ImageView leadingIcon;

    public final Button actionButton;

    public final ImageView trailingIcon;

    public final RecyclerView menuList;

    public final ConstraintLayout rootLayout;

    public final View divider;

    /**
     * Non-final and public, unlike the view fields. It may be null when a binding pass reads it.
     */
    public MenuListViewModel viewModel;

    /**
     * Creates a base menu binding with the provided views.
     *
     * @param _bindingComponent Component used to bind view instances.
     * @param _root             The layout being bound.
     * @param _localFieldCount  Field count provided by generated bindings.
     * @param leadingIcon       Leading icon view.
     * @param actionButton      Action button view.
     * @param trailingIcon      Trailing icon view.
     * @param menuList          Menu list view.
     * @param rootLayout        Root layout view.
     * @param view6             Helper view used by the layout.
     * @param _all              View stored in {@code divider}.
     */
    public MenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leadingIcon, Button actionButton, ImageView trailingIcon, RecyclerView menuList, ConstraintLayout rootLayout, View view6, View _all) {
        // divider comes from the last argument, so subclasses must pass that view in the final
        // slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.actionButton = actionButton;
        this.trailingIcon = trailingIcon;
        this.menuList = menuList;
        this.rootLayout = rootLayout;
        this.divider = _all;
    }

    /**
     * Updates the view model bound to this layout.
     *
     * @param ViewModel The view model to attach.
     */
    public abstract void setViewModel(MenuListViewModel ViewModel);

}
