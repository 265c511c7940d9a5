/*
 * Immutable model for ACTIVATION_PIN_SELECTION carrying a user id, a user alias and an activation
 * token, all non-null. equals compares the three strings by value after an identity shortcut and
 * an exact-type check. hashCode folds them with 31 in the same order, so equal models always hash
 * alike.
 */
package app.ui.model.activation;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class PinSelectionModel extends FragmentModel {
    public final String activationToken;
    public final String userAlias;
    public final String userId;

    /**
     * Checks userId, userAlias and activationToken in that order. A null argument throws before
     * any field is set.
     */
    public PinSelectionModel(String userId, String userAlias, String activationToken) {
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (userAlias == null) {
            Intrinsics.checkNotNullParameter(userAlias, "userAlias");
            throw null;
        } else if (activationToken != null) {
            this.userId = userId;
            this.userAlias = userAlias;
            this.activationToken = activationToken;
        } else {
            Intrinsics.checkNotNullParameter(activationToken, "activationToken");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.ACTIVATION_PIN_SELECTION;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PinSelectionModel) && Intrinsics.areEqual(this.userId, ((PinSelectionModel) obj).userId) && Intrinsics.areEqual(this.userAlias, ((PinSelectionModel) obj).userAlias) && Intrinsics.areEqual(this.activationToken, ((PinSelectionModel) obj).activationToken);
        }
        return true;
    }

    /**
     * Example: userId "a" (97), alias "b" (98) and token "c" (99) give (97*31+98)*31+99 = 96354.
     * Overflow wraps without error.
     */
    public int hashCode() {
        String userId = this.userId;
        int i = 0;
        int userIdHash = (userId != null ? userId.hashCode() : 0) * 31;
        String userAlias = this.userAlias;
        int userAliasHash = (userIdHash + (userAlias != null ? userAlias.hashCode() : 0)) * 31;
        String activationToken = this.activationToken;
        if (activationToken != null) {
            i = activationToken.hashCode();
        }
        return userAliasHash + i;
    }

    /**
     * Prints a label unlike the class name, for example PinSelectionFragmentModel(userId=a,
     * userAlias=b, activationToken=c).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("PinSelectionFragmentModel(userId=");
        builder.append(this.userId);
        builder.append(", userAlias=");
        builder.append(this.userAlias);
        builder.append(", activationToken=");
        builder.append(this.activationToken);
        builder.append(")");
        return builder.toString();
    }
}
