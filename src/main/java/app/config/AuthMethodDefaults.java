/*
 * Supplies the default auth-method keys, TOKEN then USER_ALIAS, built once in the static
 * initializer and returned by getAuthMethods() on the shared instance.
 */
package app.config;

import d.a.a.navigation.DeviceInfoKey;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AuthMethodDefaults {

    public static final AuthMethodDefaults instance = new AuthMethodDefaults();
    public static final List<DeviceInfoKey> authMethods;

    public final List<DeviceInfoKey> getAuthMethods() {
        return authMethods;
    }

    static {
        authMethods = CollectionsKt.listOf(new DeviceInfoKey[]{DeviceInfoKey.TOKEN, DeviceInfoKey.USER_ALIAS});
        List<DeviceInfoKey> empty = CollectionsKt.emptyList();
    }
}
