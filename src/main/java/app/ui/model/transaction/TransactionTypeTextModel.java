/*
 * Immutable model wrapping one non-null transaction message for TRANSACTION_TYPE_TEXT_SCREEN.
 * equals, hashCode and toString depend only on that message. Because equals checks this exact
 * final type, models of other classes holding the same text are not equal to it.
 */
package app.ui.model.transaction;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionTypeTextModel extends FragmentModel {
    public final String transactionMessage;

    /**
     * A null message causes checkNotNullParameter to throw, with throw null as backup, so a null
     * message is never stored.
     */
    public TransactionTypeTextModel(String transactionMessage) {
        if (transactionMessage != null) {
            this.transactionMessage = transactionMessage;
        } else {
            Intrinsics.checkNotNullParameter(transactionMessage, "transactionMessage");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.TRANSACTION_TYPE_TEXT_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TransactionTypeTextModel) && Intrinsics.areEqual(this.transactionMessage, ((TransactionTypeTextModel) obj).transactionMessage);
        }
        return true;
    }

    /**
     * Equal messages give equal hashes. For example, "ab" yields 97*31+98 = 3105.
     */
    public int hashCode() {
        String transactionMessage = this.transactionMessage;
        if (transactionMessage != null) {
            return transactionMessage.hashCode();
        }
        return 0;
    }

    /**
     * Prints TransactionTypeTextFragmentModel(transactionMessage=...).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionTypeTextFragmentModel(transactionMessage=");
        builder.append(this.transactionMessage);
        builder.append(")");
        return builder.toString();
    }
}
