package app.sdk.model;

import java.util.HashMap;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the other requests, the fields are public, mutable and not set by any constructor. A
 * fresh instance has isOnline false and null data.
 */
public final class SecopticSdkRequest extends SdkRequest {

  public boolean isOnline;

  public HashMap<String, String> flickerDataAsMap;

  public String challengeData;

  public String formattedData;

  /**
   * The result follows isOnline at call time, so a fresh instance maps to
   * DO_SECOPTIC_WHEN_OFFLINE.
   */
  @Override
  public FlowAction getRequestType() {
    if (this.isOnline) {
      return FlowAction.DO_SECOPTIC_WHEN_ONLINE;
    } else {
      return FlowAction.DO_SECOPTIC_WHEN_OFFLINE;
    }
  }

  public final HashMap<String, String> getFlickerDataAsMap() {
    return flickerDataAsMap;
  }

  public final String getChallengeData() {
    return challengeData;
  }

  public final String getFormattedData() {
    return formattedData;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof SecopticSdkRequest) {
        SecopticSdkRequest other = (SecopticSdkRequest) object;
        if (this.isOnline == other.isOnline
          && Intrinsics.areEqual(this.flickerDataAsMap, other.flickerDataAsMap)
          && Intrinsics.areEqual(this.challengeData, other.challengeData)
          && Intrinsics.areEqual(this.formattedData, other.formattedData)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash covers mutable fields. Changing one after the object is used as a map key or set
    // element leaves it unfindable.
    int result = this.isOnline ? 1 : 0;
    int hash = result * 31;
    HashMap<String, String> flickerData = this.flickerDataAsMap;
    result = flickerData != null ? flickerData.hashCode() : 0;
    hash = (hash + result) * 31;
    String text = this.challengeData;
    result = text != null ? text.hashCode() : 0;
    hash = (hash + result) * 31;
    text = this.formattedData;
    return hash + (text != null ? text.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("DoSecopticSdkRequestModel(isOnline=");
    builder.append(this.isOnline);
    builder.append(", flickerDataAsMap=");
    // A null map or string appends as the text null.
    builder.append(this.flickerDataAsMap);
    builder.append(", challengeData=");
    builder.append(this.challengeData);
    builder.append(", formattedData=");
    return StringBuilders.appendAndBuild(builder, this.formattedData, ")");
  }

}
