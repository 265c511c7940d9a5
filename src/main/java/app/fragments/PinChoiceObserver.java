/*
 * Routes one-shot clicks on the PIN selection step of activation. Close calls the listener's
 * setCounter(). The two PIN buttons open either the manual new-PIN screen or the use-existing-PIN
 * screen with the same activation details.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.model.activation.ActivationManualPasswordModel;
import app.ui.model.activation.ActivationUseExistingPasswordModel;
import app.util.SingleEvent;

public final class PinChoiceObserver<T> implements Observer {
    public final PinSelectionFragment fragment;

    public PinChoiceObserver(PinSelectionFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        Integer consume = (Integer) ((SingleEvent) o).consume();
        if (consume != null) {
            // A null payload or an id other than the three below leaves the screen unchanged.
            int intValue = consume.intValue();
            if (intValue == R.id.close_btn) {
                // Returns at once, so the PIN checks below are skipped.
                PinSelectionFragment.getListener(this.fragment).setCounter();
                return;
            }
            // Both PIN choices pass the same user id, alias and activation code from the view
            // model, in that order.
            if (intValue == R.id.create_new_pin_btn) {
                // getMyViewModel10() is called once per field.
                PinSelectionFragment.getListener(this.fragment).showScreen(new ActivationManualPasswordModel(this.fragment.getMyViewModel10().getUserId(), this.fragment.getMyViewModel10().getUserAlias(), this.fragment.getMyViewModel10().getActivationCode()));
            } else if (intValue == R.id.use_existing_pin_btn) {
                PinSelectionFragment.getListener(this.fragment).showScreen(new ActivationUseExistingPasswordModel(this.fragment.getMyViewModel10().getUserId(), this.fragment.getMyViewModel10().getUserAlias(), this.fragment.getMyViewModel10().getActivationCode()));
            }
        }
    }
}
