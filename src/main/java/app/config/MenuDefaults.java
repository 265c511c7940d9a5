/*
 * Defines a fixed menu item list for each menu context and the labels of the information links,
 * all built once in the static initializer and served by getters on the shared instance. Each list
 * keeps the order written in the initializer. Four menus hold only CONTACT_US then INFORMATION;
 * userMenu puts ADD_USER in front of those two, and settingsMenu has the most items. The lists
 * come from Kotlin's listOf and are read-only through Kotlin's List type.
 */
package app.config;

import d.a.a.navigation.MenuItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MenuDefaults {

    public static final MenuDefaults instance = new MenuDefaults();

    public static final List<MenuItem> defaultMenu;

    public static final List<MenuItem> userMenu;

    public static final List<MenuItem> guestMenu;

    public static final List<MenuItem> helpMenu;

    public static final List<MenuItem> settingsMenu;

    public static final List<MenuItem> aboutMenu;

    /**
     * Plain text labels, not links: five entries in a fixed order.
     */
    public static final List<String> infoLinks;

    public final List<String> getInfoLinks() {
        return infoLinks;
    }

    public final List<MenuItem> getAboutMenu() {
        return aboutMenu;
    }

    public final List<MenuItem> getSettingsMenu() {
        return settingsMenu;
    }

    public final List<MenuItem> getHelpMenu() {
        return helpMenu;
    }

    public final List<MenuItem> getGuestMenu() {
        return guestMenu;
    }

    public final List<MenuItem> getUserMenu() {
        return userMenu;
    }

    public final List<MenuItem> getDefaultMenu() {
        return defaultMenu;
    }

    static {
        defaultMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        userMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.ADD_USER, MenuItem.CONTACT_US, MenuItem.INFORMATION});

        guestMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        helpMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        // The largest menu, with five items, and the only one holding SETTINGS and TOUCH_ID.
        settingsMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.SETTINGS, MenuItem.ADD_USER, MenuItem.CONTACT_US, MenuItem.INFORMATION, MenuItem.TOUCH_ID});

        aboutMenu = CollectionsKt.listOf(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        infoLinks = CollectionsKt.listOf(new String[]{"About Us", "FAQ", "Security and OTP procedures", "Terms of Use", "Privacy"});
    }
}
