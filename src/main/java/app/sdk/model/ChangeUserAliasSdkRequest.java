package app.sdk.model;

import d.a.a.navigation.ActivationSource;
import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests an alias change and records which ActivationSource asked for it. Both fields are
 * required and final.
 */
public final class ChangeUserAliasSdkRequest extends SdkRequest {

  public final String userNameAlias;

  public final ActivationSource callerPageType;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_CHANGE_USER_ALIAS;
  }

  public ChangeUserAliasSdkRequest(String userNameAlias, ActivationSource callerPageType) {
    // If the check returns, throw null raises a NullPointerException.
    if (userNameAlias == null) {
      Intrinsics.checkNotNullParameter(userNameAlias, "userNameAlias");
      throw null;
    }
    if (callerPageType == null) {
      Intrinsics.checkNotNullParameter(callerPageType, "callerPageType");
      throw null;
    }
    this.userNameAlias = userNameAlias;
    this.callerPageType = callerPageType;
  }

  public final String getUserNameAlias() {
    return userNameAlias;
  }

  public final ActivationSource getCallerPageType() {
    return callerPageType;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof ChangeUserAliasSdkRequest) {
        ChangeUserAliasSdkRequest other = (ChangeUserAliasSdkRequest) object;
        if (Intrinsics.areEqual(userNameAlias, other.userNameAlias)
          && Intrinsics.areEqual(callerPageType, other.callerPageType)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String alias = this.userNameAlias;
    // The alias hash is multiplied by 31, then the ActivationSource hash is added. The same alias
    // from a different source gives a different value.
    int result = alias != null ? alias.hashCode() : 0;
    result *= 31;
    ActivationSource source = this.callerPageType;
    return result + (source != null ? source.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The label reads DoChangeUserNameAlias, not the class name. Both values print through their
    // own toString.
    StringBuilder builder = StringBuilders.newBuilder("DoChangeUserNameAlias(userNameAlias=");
    builder.append(userNameAlias);
    builder.append(", callerPageType=");
    builder.append(callerPageType);
    builder.append(")");
    return builder.toString();
  }
}
