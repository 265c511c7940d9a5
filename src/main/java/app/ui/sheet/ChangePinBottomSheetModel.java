package app.ui.sheet;

import java.util.Arrays;

import d.a.a.navigation.AppEvent;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the old and new PIN for the change-PIN sheet. Both arrays are stored by reference, so
 * later edits by the caller show through here.
 */
public final class ChangePinBottomSheetModel implements BottomSheetModel {

  public final char[] newPin;

  public final char[] oldPin;

  @Override
  public AppEvent getAction() {
    return AppEvent.CHANGE_PIN;
  }

  public ChangePinBottomSheetModel(char[] oldPin, char[] newPin) {
    // Both PINs are required. If the check returns, throw null still raises a
    // NullPointerException.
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

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof ChangePinBottomSheetModel) {
        ChangePinBottomSheetModel other = (ChangePinBottomSheetModel) object;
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

    char[] pinArray = this.oldPin;
    // Content hash example: old PIN {'1','2'} gives 31*(31+49)+50 = 2530. That value is multiplied
    // by 31 before the new PIN's hash is added.
    int result = (pinArray != null ? Arrays.hashCode(pinArray) : 0) * 31;

    result += (newPin != null ? Arrays.hashCode(newPin) : 0);

    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("ChangePinBottomSheetModel(oldPin=");
    // The cast appends the array's default Object text, not its characters, so neither PIN appears
    // in the output.
    builder.append((Object) oldPin);
    builder.append(", newPin=");
    builder.append((Object) newPin);
    builder.append(")");
    return builder.toString();
  }
}
