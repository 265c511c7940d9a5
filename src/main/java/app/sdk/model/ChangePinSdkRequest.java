package app.sdk.model;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Old and new PIN for the change-PIN flow. Both arrays are stored and returned by reference, so
 * clearing one afterwards also clears it here.
 */
public final class ChangePinSdkRequest extends SdkRequest {

  public final char[] newPin;

  public final char[] oldPin;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CHANGE_PIN;
  }

  public ChangePinSdkRequest(char[] oldPin, char[] newPin) {
    // Both PINs are required. If the check returns, throw null raises a NullPointerException.
    if (oldPin == null) {
      Intrinsics.checkNotNullParameter(oldPin, "oldPin");
      throw null;
    }
    if (newPin == null) {
      Intrinsics.checkNotNullParameter(newPin, "newPin");
      throw null;
    }
    this.oldPin = oldPin;
    this.newPin = newPin;
  }

  public final char[] getOldPin() {
    return oldPin;
  }

  public final char[] getNewPin() {
    return newPin;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof ChangePinSdkRequest) {
        ChangePinSdkRequest other = (ChangePinSdkRequest) object;
        if (Intrinsics.areEqual(oldPin, other.oldPin)
          && Intrinsics.areEqual(newPin, other.newPin)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    char[] oldPinArray = this.oldPin;
    // Example: old PIN {'1','2'} and new PIN {'3'} give 2530*31 + 82 = 78512.
    int result = oldPinArray != null ? Arrays.hashCode(oldPinArray) : 0;
    result *= 31;
    char[] newPinArray = this.newPin;
    return result + (newPinArray != null ? Arrays.hashCode(newPinArray) : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("DoChangePinSdkModel(oldPin=");
    // The label reads DoChangePinSdkModel. Both PINs print as array references, not digits.
    builder.append((Object) oldPin);
    builder.append(", newPin=");
    builder.append((Object) newPin);
    builder.append(")");
    return builder.toString();
  }

}
