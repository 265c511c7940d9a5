package app.ui.sheet;

import java.util.Arrays;

import d.a.a.navigation.AppEvent;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a PIN with the current biometrics state for the fingerprint-toggle sheet. The PIN array is
 * kept by reference.
 */
public final class FpTogglePinRequiredBottomSheetModel implements BottomSheetModel {

  public final boolean isBiometricsActive;

  public final char[] pin;


  @Override
  public AppEvent getAction() {
    return AppEvent.TOGGLE_FP_PIN_DIALOG;
  }

  public FpTogglePinRequiredBottomSheetModel(char[] pin, boolean isBiometricsActive) {
    // Only the PIN needs a null check; the flag is a primitive. If the check returns, throw
    // null raises a NullPointerException.
    if (pin == null) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      throw null;
    }
    this.pin = pin;
    this.isBiometricsActive = isBiometricsActive;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof FpTogglePinRequiredBottomSheetModel) {
        FpTogglePinRequiredBottomSheetModel other = (FpTogglePinRequiredBottomSheetModel) object;
        if (Intrinsics.areEqual(pin, other.pin)
          && this.isBiometricsActive == other.isBiometricsActive) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    char[] pinArray = this.pin;
    int result = (pinArray != null ? Arrays.hashCode(pinArray) : 0) * 31;

    // True adds 1 and false adds 0. For example, PIN {'1','2'} with true gives 2530*31+1 = 78431.
    int isBiometricsActive = this.isBiometricsActive ? 1 : 0;
    result += (isBiometricsActive != 0 ? 1 : isBiometricsActive);

    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("FpTogglePinRequiredBottomSheetModel(pin=");
    // Prints the array reference, not the PIN digits.
    builder.append((Object) pin);
    builder.append(", isBiometricsActive=");
    builder.append(isBiometricsActive);
    builder.append(")");
    return builder.toString();
  }
}
