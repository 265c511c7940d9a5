/*
 * Mutable model for TRANSACTION_DISPLAY_SCREEN with one public message field and no constructor,
 * so the message stays null until a caller assigns it. equals, hashCode and toString read its
 * current value on every call.
 */
package app.ui.model.transaction;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionDisplayModel extends FragmentModel {
    public String transactionMessage;

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.TRANSACTION_DISPLAY_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TransactionDisplayModel) && Intrinsics.areEqual(this.transactionMessage, ((TransactionDisplayModel) obj).transactionMessage);
        }
        return true;
    }

    /**
     * A null message hashes to 0. Otherwise the result is the string's own hash, for example 97
     * for "a".
     */
    public int hashCode() {
        String transactionMessage = this.transactionMessage;
        if (transactionMessage != null) {
            return transactionMessage.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionDisplayFragmentModel(transactionMessage=");
        builder.append(this.transactionMessage);
        builder.append(")");
        return builder.toString();
    }
}
