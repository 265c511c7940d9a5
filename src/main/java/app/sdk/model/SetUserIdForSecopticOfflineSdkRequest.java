package app.sdk.model;

import java.util.Arrays;
import java.util.HashMap;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * User id, PIN and extra key-value data. The map and array are stored by reference, so later
 * changes to them alter equality and hash.
 */
public final class SetUserIdForSecopticOfflineSdkRequest extends SdkRequest {

  public final String userId;

  public final char[] pin;

  public final HashMap<String, String> additionalData;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_SET_USERID_FOR_SECOPTIC_OFFLINE;
  }


  public SetUserIdForSecopticOfflineSdkRequest(String userId, char[] pin,
    HashMap<String, String> additionalData) {

    // All three arguments are required; an empty map is accepted.
    if (userId == null) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      throw null;
    }
    if (pin == null) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      throw null;
    }
    if (additionalData == null) {
      Intrinsics.checkNotNullParameter(additionalData, "additionalData");
      throw null;
    }
    this.userId = userId;
    this.pin = pin;
    this.additionalData = additionalData;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof SetUserIdForSecopticOfflineSdkRequest) {
        SetUserIdForSecopticOfflineSdkRequest other =
          (SetUserIdForSecopticOfflineSdkRequest) object;
        if (Intrinsics.areEqual(userId, other.userId)
          && Intrinsics.areEqual(pin, other.pin)
          && Intrinsics.areEqual(additionalData, other.additionalData)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds userId, then PIN contents, then the map's hash, multiplying by 31 between steps.
    String id = this.userId;
    int result = id != null ? id.hashCode() : 0;
    result *= 31;
    char[] pinArray = this.pin;
    result = (result + (pinArray != null ? Arrays.hashCode(pinArray) : 0)) * 31;
    HashMap<String, String> data = this.additionalData;
    return result + (data != null ? data.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("DoSetUserIdForOfflineSecopticSdkModel(userId=");
    builder.append(userId);
    builder.append(", pin=");
    // The PIN prints as an array reference, while the map prints its entries.
    builder.append((Object) pin);
    builder.append(", additionalData=");
    builder.append(additionalData);
    builder.append(")");
    return builder.toString();
  }

}
