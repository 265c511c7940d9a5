/*
 * Screen model for the SecOptic QR screen, tied to ScreenId.SECOPTIC_QR_SCREEN. It carries a
 * single online flag, and both equality and hashing depend only on that flag.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;

public final class SecOpticQrFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.SECOPTIC_QR_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof SecOpticQrFragmentModel) {
                SecOpticQrFragmentModel other = (SecOpticQrFragmentModel)obj;
                if(this.isOnline == other.isOnline) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 1 when online and 0 when offline, matching equals, which compares only this
        // flag.
        byte hash = (byte) (this.isOnline ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "SecOpticQrFragmentModel(isOnline=" + this.isOnline + ")";
    }

    /**
     * Creates a Model for the SecOptic QR screen
     * @param isOnline whether the SecOptic is in online mode
     */
    public SecOpticQrFragmentModel(boolean isOnline) {
        // Nothing can be null here, so unlike its sibling screen models this constructor has no
        // argument checks.
        this.isOnline = isOnline;
    }

    public final boolean isOnline;
}
