/*
 * Pairs a PIN with the MenuFragment that acts as listener, and reports the DO_CUSTOM_FP_TOGGLE
 * flow action. The constructor requires both values. Equality and hashing treat the PIN array and
 * the fragment each by identity, so only a request built from the same two objects counts as
 * equal.
 */
package app.sdk.model;

import androidx.fragment.app.Fragment;

import app.fragments.MenuFragment;
import app.auth.action.FlowAction;
import app.ui.helpers.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CustomFpToggleSdkRequest extends SdkRequest {

  public final char[] pin;

  /**
   * Holds the fragment itself, so this request keeps that fragment reachable for as long as the
   * request exists.
   */
  public final MenuFragment listener;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CUSTOM_FP_TOGGLE;
  }

  public CustomFpToggleSdkRequest(char[] pin, MenuFragment listener) {
    // Both arguments are required. If the check returns, throw null raises a
    // NullPointerException.
    if (pin == null) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      throw null;
    }
    if (listener == null) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      throw null;
    }
    this.pin = pin;
    this.listener = listener;
  }

  public final char[] getPin() {
    return pin;
  }

  public final MenuFragment getListener() {
    return listener;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof CustomFpToggleSdkRequest) {
        CustomFpToggleSdkRequest other = (CustomFpToggleSdkRequest) object;
        // For the array, Intrinsics.areEqual means the same object. An androidx Fragment compares
        // by identity as well.
        if (Intrinsics.areEqual(pin, other.pin)
          && Intrinsics.areEqual(listener, other.listener)) {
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
    // Gives 31 * PIN content hash + the fragment's hash. A PIN {'1'} contributes 80*31 = 2480.
    int result = pinArray != null ? Arrays.hashCode(pinArray) : 0;
    result *= 31;
    Fragment listenerFragment = this.listener;
    return result + (listenerFragment != null ? listenerFragment.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = ViewUtils.newBuilder("DoCustomFpToggleSdkModel(pin=");
    builder.append((Object) pin);
    builder.append(", listener=");
    // The fragment is appended through its own toString.
    builder.append(listener);
    builder.append(")");
    return builder.toString();
  }

}
