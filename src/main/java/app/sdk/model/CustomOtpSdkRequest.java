package app.sdk.model;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * A user id and PIN plus two flags. Only userId and pin are null-checked because the flags are
 * primitives.
 */
public final class CustomOtpSdkRequest extends SdkRequest {

  public final String userId;

  public final char[] pin;

  public final boolean isTriggeredFromMenu;

  public final boolean isUserLoggedIn;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CUSTOM_OTP;
  }

  public CustomOtpSdkRequest(String userId, char[] pin, boolean isTriggeredFromMenu,
    boolean isUserLoggedIn) {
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
    this.isTriggeredFromMenu = isTriggeredFromMenu;
    this.isUserLoggedIn = isUserLoggedIn;
  }

  public final String getUserId() {
    return userId;
  }

  public final char[] getPin() {
    return pin;
  }

  public final boolean isTriggeredFromMenu() {
    return isTriggeredFromMenu;
  }

  public final boolean isUserLoggedIn() {
    return isUserLoggedIn;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof CustomOtpSdkRequest) {
        CustomOtpSdkRequest other = (CustomOtpSdkRequest) object;
        // All four fields must match; the flags are compared with ==.
        if (Intrinsics.areEqual(userId, other.userId)
          && Intrinsics.areEqual(pin, other.pin)
          && isTriggeredFromMenu == other.isTriggeredFromMenu
          && isUserLoggedIn == other.isUserLoggedIn) {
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
    int result = id != null ? id.hashCode() : 0;
    result *= 31;
    char[] pinArray = this.pin;
    result = (result + (pinArray != null ? Arrays.hashCode(pinArray) : 0)) * 31;
    // Each flag adds 1 or 0, menu flag first. For example, a running value of 0 with both flags
    // true gives (0+1)*31+1 = 32.
    result = (result + (isTriggeredFromMenu ? 1 : 0)) * 31;
    result += isUserLoggedIn ? 1 : 0;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("DoCustomOtpSdkModel(userId=");
    builder.append(userId);
    builder.append(", pin=");
    // Prints the array reference, not the PIN digits.
    builder.append((Object) pin);
    builder.append(", isTriggeredFromMenu=");
    builder.append(isTriggeredFromMenu);
    builder.append(", isUserLoggedIn=");
    builder.append(isUserLoggedIn);
    builder.append(")");
    return builder.toString();
  }
}
