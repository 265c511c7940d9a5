/*
 * Stateless request that reports only the DO_RESET_PIN_NAVIGATION flow action, comparing by
 * identity.
 */
package app.sdk.model;

import app.auth.action.FlowAction;

public final class ResetPinNavigationSdkRequest extends SdkRequest {

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_RESET_PIN_NAVIGATION;
  }
}
