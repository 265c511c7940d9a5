/*
 * Immutable model for TRANSACTION_TYPE_LOGIN_SCREEN holding one transaction message. Unlike the
 * other single-message models here, the constructor performs no null check, so the message may be
 * null.
 */
package app.ui.model.transaction;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionTypeLoginModel extends FragmentModel {
    public final String transactionMessage;

    /**
     * The value is stored as passed, including null.
     */
    public TransactionTypeLoginModel(String transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.TRANSACTION_TYPE_LOGIN_SCREEN;
    }

    /**
     * Two models that both hold null compare equal, because areEqual treats a pair of nulls as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TransactionTypeLoginModel) && Intrinsics.areEqual(this.transactionMessage, ((TransactionTypeLoginModel) obj).transactionMessage);
        }
        return true;
    }

    /**
     * A null message hashes to 0, and toString then prints transactionMessage=null.
     */
    public int hashCode() {
        String transactionMessage = this.transactionMessage;
        if (transactionMessage != null) {
            return transactionMessage.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionTypeLoginFragmentModel(transactionMessage=");
        builder.append(this.transactionMessage);
        builder.append(")");
        return builder.toString();
    }
}
