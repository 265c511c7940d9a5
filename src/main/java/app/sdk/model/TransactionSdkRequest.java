package app.sdk.model;

import com.selrira.midapp.ast.api.enums.AstConfirmation;

import app.auth.action.FlowAction;
import app.support.text.builder.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an AstConfirmation with the message to display. Both are required and stored as given.
 */
public final class TransactionSdkRequest extends SdkRequest {

  public final AstConfirmation astConfirmation;

  public final String displayMessage;

  @Override
  public FlowAction getRequestType() {
    return FlowAction.DO_TRANSACTION;
  }

  public TransactionSdkRequest(AstConfirmation astConfirmation, String displayMessage) {
    // If the check returns, throw null raises a NullPointerException.
    if (astConfirmation == null) {
      Intrinsics.checkNotNullParameter(astConfirmation, "astConfirmation");
      throw null;
    }
    if (displayMessage == null) {
      Intrinsics.checkNotNullParameter(displayMessage, "displayMessage");
      throw null;
    }
    this.astConfirmation = astConfirmation;
    this.displayMessage = displayMessage;
  }

  public final AstConfirmation getAstConfirmation() {
    return astConfirmation;
  }

  public final String getDisplayMessage() {
    return displayMessage;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof TransactionSdkRequest) {
        TransactionSdkRequest other = (TransactionSdkRequest) object;
        if (Intrinsics.areEqual(astConfirmation, other.astConfirmation)
          && Intrinsics.areEqual(displayMessage, other.displayMessage)) {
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
    // The confirmation hash is multiplied by 31, then the message's string hash is added. The null
    // branches never run given the constructor checks.
    int result = confirmation != null ? confirmation.hashCode() : 0;
    result *= 31;
    String message = this.displayMessage;
    return result + (message != null ? message.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The label reads DoTransactionSdkModel, not the class name.
    StringBuilder builder = StringBuilders.newBuilder("DoTransactionSdkModel(astConfirmation=");
    builder.append(astConfirmation);
    builder.append(", displayMessage=");
    return StringBuilders.appendAndBuild(builder, displayMessage, ")");
  }


}
