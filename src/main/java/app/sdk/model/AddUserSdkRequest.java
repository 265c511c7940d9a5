/*
 * Holds a single logged-in flag as a request for the DO_ADD_USER flow action; equality, hashing
 * and the text form all rest on that flag alone.
 */
package app.sdk.model;

import app.auth.action.FlowAction;
import app.ui.helpers.ViewUtils;

public final class AddUserSdkRequest extends SdkRequest {

  public final boolean isLoggedIn;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_ADD_USER;
  }

  public AddUserSdkRequest(boolean isLoggedIn) {
    this.isLoggedIn = isLoggedIn;
  }

  public final boolean isLoggedIn() {
    return isLoggedIn;
  }

  @Override
  public boolean equals(Object object) {
    // A matching instance breaks out of this labelled block to reach the shared return true, while
    // a different type or a different flag reaches return false.
    matched:
    {
      if (this != object) {
        if (object instanceof AddUserSdkRequest) {
          AddUserSdkRequest other = (AddUserSdkRequest) object;
          if (this.isLoggedIn == other.isLoggedIn) {
            break matched;
          }
        }
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This gives 1 for true and 0 for false, and the second step returns that same value
    // unchanged.
    int result = this.isLoggedIn ? 1 : 0;
    return result != 0 ? 1 : result;
  }

  @Override
  public String toString() {
    StringBuilder builder = ViewUtils.newBuilder("DoAddUserSdkModel(isLoggedIn=");
    builder.append(this.isLoggedIn);
    builder.append(")");
    return builder.toString();
  }

}
