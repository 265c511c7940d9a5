/*
 * Fixes the start page as OTP_HOME_PAGE, set once in the static initializer and read through
 * getHomePage().
 */
package app.config;

import d.a.a.navigation.PageId;

public final class HomePageDefaults {

    public static final HomePageDefaults instance = new HomePageDefaults();
    public static final PageId homePage;

    public final PageId getHomePage() {
        return homePage;
    }

    static {
        homePage = PageId.OTP_HOME_PAGE;
    }
}
