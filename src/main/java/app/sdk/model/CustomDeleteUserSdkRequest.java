package app.sdk.model;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * A user id plus PIN for DO_CUSTOM_DELETE_USER. The PIN array is held by reference.
 */
public final class CustomDeleteUserSdkRequest extends SdkRequest {

  public final String userId;

  public final char[] pin;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CUSTOM_DELETE_USER;
  }

  public CustomDeleteUserSdkRequest(String userId, char[] pin) {
    // Both arguments are required. If the check returns, throw null raises a
    // NullPointerException.
    if (userId == null) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      throw null;
    }
    if (pin == null) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      throw null;
    }
    this.userId = userId;
    this.pin = pin;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof CustomDeleteUserSdkRequest) {
        CustomDeleteUserSdkRequest other = (CustomDeleteUserSdkRequest) object;
        if (Intrinsics.areEqual(userId, other.userId)
          && Intrinsics.areEqual(pin, other.pin)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String id = this.userId;
    // The user id hash is multiplied by 31, then the PIN content hash is added.
    int result = id != null ? id.hashCode() : 0;
    result *= 31;
    char[] pinArray = this.pin;
    return result + (pinArray != null ? Arrays.hashCode(pinArray) : 0);
  }

  @Override
  public String toString() {
    // The label reads DoCustomDeleteUserSdkModel. The PIN prints as an array reference.
    StringBuilder builder = StringBuilders.newBuilder("DoCustomDeleteUserSdkModel(userId=");
    builder.append(userId);
    builder.append(", pin=");
    builder.append((Object) pin);
    builder.append(")");
    return builder.toString();
  }
}
