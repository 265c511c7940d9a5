/*
 * Stateless request whose only role is to report the DO_REGENERATE_OTP_WEB_TO_APP_WITHOUT_DATA
 * flow action.
 */
package app.sdk.model;

import app.auth.action.FlowAction;

public final class RegenerateOtpWebToAppSdkRequest extends SdkRequest {

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_REGENERATE_OTP_WEB_TO_APP_WITHOUT_DATA;
  }
}
