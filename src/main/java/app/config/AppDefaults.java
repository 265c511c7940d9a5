/*
 * Holds app-wide default values as static fields, filled once by the static initializer and read
 * through getters on the shared instance. The version is {1, 0, 0} and the language list holds
 * only "en".
 */
package app.config;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppDefaults {
    public static final AppDefaults instance = new AppDefaults();
    public static final List<String> languages;
    public static final int[] version;
    public static boolean enabled;

    public final List<String> getLanguages() {
        return languages;
    }

    /**
     * Returns the shared static array itself, so a write through the result changes the version
     * for every reader.
     */
    public final int[] getVersion() {
        return version;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public AppDefaults() {
    }

    static {
        version = new int[]{1, 0, 0};
        List<String> asList = CollectionsKt.listOf("en");
        languages = asList;
    }
}
