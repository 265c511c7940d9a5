/*
 * Stateless request that only reports the DO_OTP_WHEN_ONLINE flow action; instances compare by
 * identity.
 */
package app.sdk.model;

import app.auth.action.FlowAction;

public final class OtpWhenOnlineSdkRequest extends SdkRequest {

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_OTP_WHEN_ONLINE;
  }
}
