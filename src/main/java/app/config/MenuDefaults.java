package app.config;

import d.a.a.navigation.MenuItem;
import d.e.a.b.c.l.r_2;

import java.util.List;

/**
 * Menu lists for each context. defaultMenu, guestMenu, helpMenu and aboutMenu all hold the same
 * two items.
 */
public final class MenuDefaults {

    public static final MenuDefaults instance = new MenuDefaults();

    public static final List<MenuItem> defaultMenu;

    public static final List<MenuItem> userMenu;

    public static final List<MenuItem> guestMenu;

    public static final List<MenuItem> helpMenu;

    public static final List<MenuItem> settingsMenu;

    public static final List<MenuItem> aboutMenu;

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
        defaultMenu = r_2.c(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        // Only userMenu and settingsMenu offer ADD_USER.
        userMenu = r_2.c(new MenuItem[]{MenuItem.ADD_USER, MenuItem.CONTACT_US, MenuItem.INFORMATION});

        guestMenu = r_2.c(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        helpMenu = r_2.c(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        // Only settingsMenu offers SETTINGS and TOUCH_ID.
        settingsMenu = r_2.c(new MenuItem[]{MenuItem.SETTINGS, MenuItem.ADD_USER, MenuItem.CONTACT_US, MenuItem.INFORMATION, MenuItem.TOUCH_ID});

        aboutMenu = r_2.c(new MenuItem[]{MenuItem.CONTACT_US, MenuItem.INFORMATION});

        // Five plain display titles, not links.
        infoLinks = r_2.c(new String[]{"About Us", "FAQ", "Security and OTP procedures", "Terms of Use", "Privacy"});
    }
}
