/*
 * Holds the views that ButtonsBinding binds and its current VisibilityViewModel, which subclasses
 * set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.VisibilityViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonsBindingBase extends ViewDataBinding {
    public final Button primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final Space spacer;
    /**
     * Null until setViewModel runs; executeBindings reads it once per pass.
     */
    public VisibilityViewModel viewModel;

    /**
     * Of the eleven view arguments, seven are kept in fields; numBindings goes straight to
     * ViewDataBinding.
     */
    public ButtonsBindingBase(Object bindingComponent, View view, int numBindings, Button primaryButton, MaterialButton secondaryButton, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, RelativeLayout relativeLayout, Space spacer, TextView textView1, TextView textView2, TextView textView3) {
        super(bindingComponent, view, numBindings);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.spacer = spacer;
    }

    /**
     * ButtonsBinding's version stores the view model, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setViewModel(VisibilityViewModel viewModel);
}
