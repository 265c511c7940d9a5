/*
 * Holds the PIN choice screen's close icon, two buttons and one text view as final fields. It also
 * holds a presenter that subclasses set in setPresenter and read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PinSelectionViewModel;

/**
 * Views of the PIN choice (pin_selection_fragment), bound to an PinSelectionViewModel as its
 * presenter.
 */
public abstract class PinSelectionFragmentBinding extends ViewDataBinding {
    public final ImageView closeBtn;
    public final Button createNewPinBtn;
    public final TextView textView17;
    public final Button useExistingPinBtn;

    /**
     * Null until setPresenter runs. PermissionBinding then attaches click handlers that call into
     * it.
     */
    public PinSelectionViewModel presenter;

    public PinSelectionFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeBtn, Button createNewPinBtn, TextView textView17, Button useExistingPinBtn) {
        super(bindingComponent, root, localFieldCount);
        this.closeBtn = closeBtn;
        this.createNewPinBtn = createNewPinBtn;
        this.textView17 = textView17;
        this.useExistingPinBtn = useExistingPinBtn;
    }

    /**
     * PermissionBinding's implementation stores the presenter and requests a rebind, under
     * variable id 1.
     */
    public abstract void setPresenter(PinSelectionViewModel presenter);
}
