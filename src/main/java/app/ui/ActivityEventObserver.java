/*
 * Carries out the one-shot bottom-sheet events posted for the main activity, one action per event.
 * For the fingerprint toggle it does one of two things. It either disables biometrics and shows a
 * success popup whose button logs the user out through PinDialogDismissListener, or it sets the
 * shared fingerprint sheet's negative button label and opens an ACTIVATE prompt that encrypts the
 * entered PIN. A PIN change opens a LOGIN prompt with the new PIN, and the two network actions set
 * or clear the view model's network-down flag.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.selrira.consors.MainActivity;
import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import app.fragments.FingerprintBottomSheet;
import app.ui.sheet.BottomSheetModel;
import app.ui.sheet.ChangePinBottomSheetModel;
import app.ui.sheet.FpTogglePinRequiredBottomSheetModel;
import app.ui.state.DialogRequest;
import app.ui.state.StatusType;
import app.util.SingleEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityEventObserver implements Observer<SingleEvent<? extends BottomSheetModel>> {
    public final MainActivity activity;

    public ActivityEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(SingleEvent<? extends BottomSheetModel> singleEvent) {
        // A null from consume() ends the call with no effect.
        BottomSheetModel bottomSheetModel = (BottomSheetModel) singleEvent.consume();
        if (bottomSheetModel != null) {
            // Actions without a case here are ignored.
            switch (bottomSheetModel.getAction()) {
                case TOGGLE_FP_PIN_DIALOG:
                    // The cast assumes this action always comes with an
                    // FpTogglePinRequiredBottomSheetModel; any other model type throws
                    // ClassCastException.
                    FpTogglePinRequiredBottomSheetModel fpTogglePinRequiredBottomSheetModel = (FpTogglePinRequiredBottomSheetModel) bottomSheetModel;
                    char[] pin = fpTogglePinRequiredBottomSheetModel.pin;
                    if (fpTogglePinRequiredBottomSheetModel.isBiometricsActive) {
                        MainActivity.getViewModelOf(this.activity).disableBiometrics();
                        // The popup's button runs PinDialogDismissListener, which dismisses the
                        // dialog and sends a logout request.
                        InfoUtil.instance.showPopUp(this.activity, new DialogRequest.ShowPopup(this.activity.getResources().getString(R.string.pop_up_common_success_title), this.activity.getResources().getString(R.string.pop_up_fb_disabled), StatusType.SUCCESS, "OK", new PinDialogDismissListener(this)));
                        break;
                    }
                    FingerprintBottomSheet bottomSheetManager = MainActivity.getBottomSheetManager(this.activity);
                    String string = this.activity.getResources().getString(R.string.pop_up_info_negative_button);
                    Intrinsics.checkNotNullExpressionValue((Object) string, "resources.getString(R.st…_up_info_negative_button)");
                    // The label has to be set on the shared sheet before showFingerprintPrompt
                    // runs, so that it is in place when the prompt opens.
                    bottomSheetManager.negativeButtonText = string;
                    this.activity.showFingerprintPrompt(FingerprintBottomSheet.FpPopupType.ACTIVATE, FingerprintBottomSheet.FpMode.ENCRYPT, pin);
                    break;
                case CHANGE_PIN:
                    ChangePinBottomSheetModel changePinBottomSheetModel = (ChangePinBottomSheetModel) bottomSheetModel;
                    char[] oldPin = changePinBottomSheetModel.oldPin;
                    char[] newPin = changePinBottomSheetModel.newPin;
                    FingerprintBottomSheet bottomSheetManager2 = MainActivity.getBottomSheetManager(this.activity);
                    String string2 = this.activity.getResources().getString(R.string.pop_up_fp_skip_button);
                    Intrinsics.checkNotNullExpressionValue((Object) string2, "resources.getString(R.st…ng.pop_up_fp_skip_button)");
                    bottomSheetManager2.negativeButtonText = string2;
                    // Same steps as the activation branch, but with the skip label and the LOGIN
                    // popup type, encrypting the new PIN.
                    this.activity.showFingerprintPrompt(FingerprintBottomSheet.FpPopupType.LOGIN, FingerprintBottomSheet.FpMode.ENCRYPT, newPin);
                    break;
                case NETWORK_DOWN:
                    MainActivity.getViewModelOf(this.activity).setNetworkDown(true);
                    break;
                case NETWORK_RECONNECTED:
                    MainActivity.getViewModelOf(this.activity).setNetworkDown(false);
                    break;
            }
        }
    }
}
