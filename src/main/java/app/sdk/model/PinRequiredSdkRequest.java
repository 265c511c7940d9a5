package app.sdk.model;

import com.selrira.midapp.ast.api.enums.AstConfirmation;

import java.util.Arrays;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an AstConfirmation with the entered password. The password array is stored and returned by
 * reference, not copied.
 */
public final class PinRequiredSdkRequest extends SdkRequest {

  public final AstConfirmation astConfirmation;

  public final char[] password;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_PIN_REQUIRED;
  }

  public PinRequiredSdkRequest(AstConfirmation astConfirmation, char[] password) {
    // Both arguments are required. If the check returns, throw null still raises a
    // NullPointerException.
    if (astConfirmation == null) {
      Intrinsics.checkNotNullParameter(astConfirmation, "astConfirmation");
      throw null;
    }
    if (password == null) {
      Intrinsics.checkNotNullParameter(password, "password");
      throw null;
    }
    this.astConfirmation = astConfirmation;
    this.password = password;
  }

  public final AstConfirmation getAstConfirmation() {
    return astConfirmation;
  }

  public final char[] getPassword() {
    return password;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof PinRequiredSdkRequest) {
        PinRequiredSdkRequest other = (PinRequiredSdkRequest) object;
        if (Intrinsics.areEqual(astConfirmation, other.astConfirmation)
          && Intrinsics.areEqual(password, other.password)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    AstConfirmation confirmation = this.astConfirmation;
    // Null fields hash to 0, although the constructor never lets either field be null.
    int result = confirmation != null ? confirmation.hashCode() : 0;
    result *= 31;
    char[] passwordArray = this.password;
    return result + (passwordArray != null ? Arrays.hashCode(passwordArray) : 0);
  }

  @Override
  public String toString() {
    // The label reads DoPinRequiredSdkModel, not the class name. The password prints only as an
    // array reference.
    StringBuilder builder = StringBuilders.newBuilder("DoPinRequiredSdkModel(astConfirmation=");
    builder.append(astConfirmation);
    builder.append(", password=");
    builder.append((Object) password);
    builder.append(")");
    return builder.toString();
  }
}
