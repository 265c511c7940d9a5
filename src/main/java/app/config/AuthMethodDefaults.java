package app.config;

import d.a.a.navigation.DeviceInfoKey;
import d.e.a.b.c.l.r_2;

import java.util.List;

import p.r.i_2;

public final class AuthMethodDefaults {

    public static final AuthMethodDefaults instance = new AuthMethodDefaults();
    /**
     * Set once when the class loads, and there is no setter.
     */
    public static final List<DeviceInfoKey> authMethods;

    public final List<DeviceInfoKey> getAuthMethods() {
        return authMethods;
    }

    static {
        // The defaults are TOKEN and USER_ALIAS.
        authMethods = r_2.c(new DeviceInfoKey[]{DeviceInfoKey.TOKEN, DeviceInfoKey.USER_ALIAS});
        i_2 empty = i_2.a;
    }
}
