/*
 * Handles back navigation across the app from a single shared instance that throttles back-stack
 * pops. onBackPressed picks how many entries to pop from the fragment currently in the host
 * container, and popBackStackThrottled cancels the shared OTP timer and then pops that many
 * entries, unless less than a second has passed since the last accepted pop. The static
 * lastPopTime is shared by all callers.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.mcbbank.mcb2faapps.R;

import app.fragments.SecOpticOtpFragment;
import app.fragments.SplashFragment;
import app.fragments.UserSettingsFragment;
import app.menu.model.screen.FragmentModel;
import app.ui.state.OtpTimer;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

public final class FragmentNavigator {
    /**
     * Holds the time of the last accepted pop. It starts at 0, so the first call always passes the
     * one-second check.
     */
    public static long lastPopTime;
    public static FragmentModel currentFragmentModel;
    public static final FragmentNavigator INSTANCE;

    public final void popBackStackThrottled(FragmentManager fragmentManager, int count) {
        if (fragmentManager != null) {
            // The OTP timer is cancelled on every call, even when the pop itself is then
            // throttled.
            OtpTimer.instance.cancel();
            long currentStamp = System.currentTimeMillis();
            // ignore pops arriving within one second of the previous one
            if (currentStamp - lastPopTime > 1000) {
                lastPopTime = currentStamp;
                // The pops are queued one after another by popBackStack and run asynchronously by
                // the FragmentManager.
                for (int i = 0; i < count; i++) {
                    fragmentManager.popBackStack();
                }
            }
            return;
        }
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        throw null;
    }

    public final void onBackPressed(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Backstack count ");
            sb.append(fragmentManager.getBackStackEntryCount());
            timber.log.Timber.i(sb.toString(), new Object[0]);
            // Nothing happens unless fragmentManager.getBackStackEntryCount() exceeds 1.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_host);
                // Settings and splash screens pop two entries, the SecOptic OTP screen three, and
                // any other fragment one; an empty host (null) also fails every instanceof and
                // pops one.
                if (!(fragment instanceof UserSettingsFragment) && !(fragment instanceof SplashFragment)) {
                    if (fragment instanceof SecOpticOtpFragment) {
                        popBackStackThrottled(fragmentManager, 3);
                        return;
                    } else {
                        popBackStackThrottled(fragmentManager, 1);
                        return;
                    }
                }
                popBackStackThrottled(fragmentManager, 2);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        throw null;
    }

    /** Back navigation of the host (onBackPressed on the one navigator). */
    public static void popBack(FragmentManager fragmentManager) {
        INSTANCE.onBackPressed(fragmentManager);
    }

    static {
        // Created eagerly when the class is loaded; popBack always goes through this instance.
        FragmentNavigator fragmentNavigator = new FragmentNavigator();
        INSTANCE = fragmentNavigator;
    }
}
