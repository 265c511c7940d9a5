package app.sdk.model;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Change-PIN request that also carries the biometrics flag and encryptedPass. All three arrays are
 * held by reference.
 */
public final class ChangePinWithFpSdkRequest extends SdkRequest {

  public final char[] newPin;
  public final char[] oldPin;
  public final boolean isBiometricsEnabled;
  /**
   * This field has no getter; callers read it through the public field.
   */
  public final char[] encryptedPass;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CHANGE_PIN_WITH_FP_REQUEST;
  }

  public ChangePinWithFpSdkRequest(char[] oldPin, char[] newPin, boolean isBiometricsEnabled,
    char[] encryptedPass) {

    if (oldPin == null) {
      Intrinsics.checkNotNullParameter(oldPin, "oldPin");
      throw null;
    }
    if (newPin == null) {
      Intrinsics.checkNotNullParameter(newPin, "newPin");
      throw null;
    }
    // encryptedPass is required like the two PINs. The boolean needs no check.
    if (encryptedPass == null) {
      Intrinsics.checkNotNullParameter(encryptedPass, "encryptedPass");
      throw null;
    }

    this.oldPin = oldPin;
    this.newPin = newPin;
    this.isBiometricsEnabled = isBiometricsEnabled;
    this.encryptedPass = encryptedPass;
  }

  public final char[] getNewPin() {
    return newPin;
  }

  public final char[] getOldPin() {
    return oldPin;
  }

  public final boolean isBiometricsEnabled() {
    return isBiometricsEnabled;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof ChangePinWithFpSdkRequest) {
        ChangePinWithFpSdkRequest other = (ChangePinWithFpSdkRequest) object;
        if (Intrinsics.areEqual(oldPin, other.oldPin)
          && Intrinsics.areEqual(newPin, other.newPin)
          && this.isBiometricsEnabled == other.isBiometricsEnabled
          && Intrinsics.areEqual(encryptedPass, other.encryptedPass)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {

    // Fields fold in the order oldPin, newPin, flag, encryptedPass, with a multiply by 31 between
    // steps. Reordering them changes every hash.
    char[] pinArray = this.oldPin;
    int result = (pinArray != null ? Arrays.hashCode(pinArray) : 0) * 31;

    result = (result + (newPin != null ? Arrays.hashCode(newPin) : 0)) * 31;

    // True adds 1 and false adds 0 before the next multiply.
    int biometricsEnabled = this.isBiometricsEnabled ? 1 : 0;
    result = (result + (biometricsEnabled != 0 ? 1 : biometricsEnabled)) * 31;

    result += (encryptedPass != null ? Arrays.hashCode(encryptedPass) : 0);

    return result;
  }

  @Override
  public String toString() {
    // The label reads DoChangePinWithFpRequest. All three arrays print as references only.
    StringBuilder builder = StringBuilders.newBuilder("DoChangePinWithFpRequest(oldPin=");
    builder.append((Object) oldPin);
    builder.append(", newPin=");
    builder.append((Object) newPin);
    builder.append(", isBiometricsEnabled=");
    builder.append(isBiometricsEnabled);
    builder.append(", encryptedPass=");
    builder.append((Object) encryptedPass);
    builder.append(")");
    return builder.toString();
  }
}
