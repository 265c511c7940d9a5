package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActionViewModel;

/**
 * Base binding for form screens.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
    /**
     * iconView receives the backIcon argument and actionButton receives the submitButton argument.
     * Both are final and set once.
     */
    public final ImageView iconView;

    public final Button actionButton;

    public ActionViewModel viewModel;

    /**
     * Creates a base form binding with the provided views.
     *
     * @param _bindingComponent Component used to bind view instances.
     * @param _root             The layout being bound.
     * @param _localFieldCount  Field count provided by generated bindings.
     * @param backIcon          Icon rendered on the form.
     * @param submitButton      Primary action button.
     * @param titleText         Title text view.
     * @param labelText         Secondary label view.
     * @param topSpace          Top spacer view.
     * @param bottomSpace       Bottom spacer view.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, Button submitButton, TextView titleText, TextView labelText, View topSpace, View bottomSpace) {
        // Arguments bind by position: the first view becomes iconView and the second becomes
        // actionButton, whatever the caller calls them.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = backIcon;
        this.actionButton = submitButton;
    }

    /**
     * Updates the view model bound to this layout.
     *
     * @param ViewModel The view model to attach.
     */
    public abstract void setViewModel(ActionViewModel ViewModel);

}
