/*
 * Base of the request types; each subclass names the flow action it triggers through
 * getRequestType.
 */
package app.sdk.model;

import app.auth.action.FlowAction;

public abstract class SdkRequest {

  public abstract FlowAction getRequestType();
}
