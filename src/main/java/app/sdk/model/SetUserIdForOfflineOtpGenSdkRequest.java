package app.sdk.model;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * A user id plus PIN. The PIN array is held and returned by reference.
 */
public final class SetUserIdForOfflineOtpGenSdkRequest extends SdkRequest {

  public final String userId;

  public final char[] pin;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_SET_USER_ID_FOR_OFFLINE_OTP_GEN;
  }

  public SetUserIdForOfflineOtpGenSdkRequest(String userId, char[] pin) {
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

  public final String getUserId() {
    return userId;
  }

  public final char[] getPin() {
    return pin;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof SetUserIdForOfflineOtpGenSdkRequest) {
        SetUserIdForOfflineOtpGenSdkRequest other =
          (SetUserIdForOfflineOtpGenSdkRequest) object;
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
    // The user id string hash is multiplied by 31, then the PIN content hash is added. The
    // constructor checks mean the null branches are never taken.
    int result = id != null ? id.hashCode() : 0;
    result *= 31;
    char[] pinArray = this.pin;
    return result + (pinArray != null ? Arrays.hashCode(pinArray) : 0);
  }

  @Override
  public String toString() {
    // The label reads DoSetUserIdForOfflineOtpGenModel. The PIN prints as an array reference.
    StringBuilder builder = StringBuilders.newBuilder("DoSetUserIdForOfflineOtpGenModel(userId=");
    builder.append(userId);
    builder.append(", pin=");
    builder.append((Object) pin);
    builder.append(")");
    return builder.toString();
  }
}
