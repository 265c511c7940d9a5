/*
 * Immutable model for ACTIVATION_MANUAL_PASSWORD carrying a user id, a user alias and an
 * activation token, all required to be non-null. equals, hashCode and toString work on them in the
 * order userId, userAlias, activationToken. ActivationUseExistingPasswordModel and
 * PinSelectionModel have the same fields, but instances of those classes never equal this one,
 * because equals first checks for this exact final type.
 */
package app.ui.model.activation;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationManualPasswordModel extends FragmentModel {
    public final String activationToken;
    public final String userAlias;
    public final String userId;

    /**
     * Parameters arrive as userId, userAlias, activationToken, unlike the field declaration order.
     * The first null in that order triggers the exception.
     */
    public ActivationManualPasswordModel(String userId, String userAlias, String activationToken) {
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
        return ScreenId.ACTIVATION_MANUAL_PASSWORD;
    }

    /**
     * Returns true at once for the same instance. Otherwise instanceof rejects null and other
     * types before the field-by-field compare.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActivationManualPasswordModel) && Intrinsics.areEqual(this.userId, ((ActivationManualPasswordModel) obj).userId) && Intrinsics.areEqual(this.userAlias, ((ActivationManualPasswordModel) obj).userAlias) && Intrinsics.areEqual(this.activationToken, ((ActivationManualPasswordModel) obj).activationToken);
        }
        return true;
    }

    /**
     * Example: userId "a" (97), alias "b" (98) and token "c" (99) give (97*31+98)*31+99 = 96354.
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

    public String toString() {
        StringBuilder builder = new StringBuilder("ActivationManualPasswordModel(userId=");
        builder.append(this.userId);
        builder.append(", userAlias=");
        builder.append(this.userAlias);
        builder.append(", activationToken=");
        builder.append(this.activationToken);
        builder.append(")");
        return builder.toString();
    }
}
