/*
 * Mutable model for ACTIVATION_CHANGE_USER_NAME_SCREEN holding a user id, an alias, an activation
 * code and the ActivationSource of the calling page. It has no constructor, so callers create it
 * empty and assign the public fields, which stay null until set. equals and hashCode read the
 * current values, so their results change whenever a field is reassigned.
 */
package app.ui.model.activation;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ActivationSource;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationChangeNameModel extends FragmentModel {
    /**
     * Any of these fields may be null. equals treats two nulls as equal, hashCode counts null as
     * 0, and toString prints "null".
     */
    public String userId;
    public String userAlias;
    public String actCode;
    public ActivationSource callerPage;

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.ACTIVATION_CHANGE_USER_NAME_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActivationChangeNameModel) && Intrinsics.areEqual(this.userId, ((ActivationChangeNameModel) obj).userId) && Intrinsics.areEqual(this.userAlias, ((ActivationChangeNameModel) obj).userAlias) && Intrinsics.areEqual(this.actCode, ((ActivationChangeNameModel) obj).actCode) && Intrinsics.areEqual(this.callerPage, ((ActivationChangeNameModel) obj).callerPage);
        }
        return true;
    }

    /**
     * Four-field fold with 31 per step. All fields null gives 0. Only userId "a" set gives
     * 97*31*31*31 = 2889727. Reassigning a field after the model is used as a hash key strands it.
     */
    public int hashCode() {
        String userId = this.userId;
        int i = 0;
        int userIdHash = (userId != null ? userId.hashCode() : 0) * 31;
        String userAlias = this.userAlias;
        int userAliasHash = (userIdHash + (userAlias != null ? userAlias.hashCode() : 0)) * 31;
        String actCode = this.actCode;
        int actCodeHash = (userAliasHash + (actCode != null ? actCode.hashCode() : 0)) * 31;
        ActivationSource callerPage = this.callerPage;
        if (callerPage != null) {
            i = callerPage.hashCode();
        }
        return actCodeHash + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActivationChangeNameFragmentModel(userId=");
        builder.append(this.userId);
        builder.append(", userAlias=");
        builder.append(this.userAlias);
        builder.append(", actCode=");
        builder.append(this.actCode);
        builder.append(", callerPage=");
        builder.append(this.callerPage);
        builder.append(")");
        return builder.toString();
    }
}
