/*
 * Immutable model for TRANSACTION_PIN_REQUIRED_SCREEN carrying a user id, a biometrics flag and an
 * encrypted fingerprint hash string. Both strings must be non-null, while the boolean needs no
 * check. equals compares the flag with == and the strings by value, and hashCode folds userId,
 * then the flag, then encryptedFpHash.
 */
package app.ui.model.transaction;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionPinRequiredModel extends FragmentModel {
    public final String encryptedFpHash;
    public final boolean isBiometricsEnabled;
    public final String userId;

    /**
     * userId is checked before encryptedFpHash. isBiometricsEnabled is stored as given.
     */
    public TransactionPinRequiredModel(String userId, boolean isBiometricsEnabled, String encryptedFpHash) {
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (encryptedFpHash != null) {
            this.userId = userId;
            this.isBiometricsEnabled = isBiometricsEnabled;
            this.encryptedFpHash = encryptedFpHash;
        } else {
            Intrinsics.checkNotNullParameter(encryptedFpHash, "encryptedFpHash");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.TRANSACTION_PIN_REQUIRED_SCREEN;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TransactionPinRequiredModel) && Intrinsics.areEqual(this.userId, ((TransactionPinRequiredModel) obj).userId) && this.isBiometricsEnabled == ((TransactionPinRequiredModel) obj).isBiometricsEnabled && Intrinsics.areEqual(this.encryptedFpHash, ((TransactionPinRequiredModel) obj).encryptedFpHash);
        }
        return true;
    }

    /**
     * The flag counts as 1 or 0, not as Boolean.hashCode's 1231 or 1237. For userId "a", true and
     * encryptedFpHash "c" the result is (97*31+1)*31+99 = 93347.
     */
    public int hashCode() {
        String userId = this.userId;
        int i = 0;
        int userIdHash = (userId != null ? userId.hashCode() : 0) * 31;
        boolean biometricsEnabled = this.isBiometricsEnabled;
        int biometricsHash = 0;
        if (biometricsEnabled) {
            biometricsHash = 1;
        }
        int combinedHash = (userIdHash + biometricsHash) * 31;
        String encryptedFpHash = this.encryptedFpHash;
        if (encryptedFpHash != null) {
            i = encryptedFpHash.hashCode();
        }
        return combinedHash + i;
    }

    /**
     * Output looks like TransactionPinRequiredFragmentModel(userId=a, isBiometricsEnabled=true,
     * encryptedFpHash=c).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("TransactionPinRequiredFragmentModel(userId=");
        builder.append(this.userId);
        builder.append(", isBiometricsEnabled=");
        builder.append(this.isBiometricsEnabled);
        builder.append(", encryptedFpHash=");
        builder.append(this.encryptedFpHash);
        builder.append(")");
        return builder.toString();
    }
}
