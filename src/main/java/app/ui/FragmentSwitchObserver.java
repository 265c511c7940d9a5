/*
 * Refreshes the screen now shown when a refresh event arrives, by detaching and reattaching its
 * fragment in one transaction. It acts only when the view model holds an SDK token and
 * FragmentNavigator's current model is the menu or the custom login screen. The fragment is found
 * by using the screen enum's name as its tag. With no current model, another screen or no fragment
 * under that tag, the call ends with no change.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.selrira.consors.MainActivity;

import app.menu.model.screen.FragmentModel;
import app.menu.model.screen.MenuFragmentModel;
import app.menu.model.screen.RefreshFragmentModel;
import app.screen.model.custom.CustomLoginModel;
import app.util.SingleEvent;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentSwitchObserver implements Observer<SingleEvent<? extends RefreshFragmentModel>> {
    public final MainActivity activity;

    public FragmentSwitchObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(SingleEvent<? extends RefreshFragmentModel> singleEvent) {
        if (((RefreshFragmentModel) singleEvent.consume()) != null) {
            FragmentActivity fragmentActivity = this.activity;
            FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue((Object) transaction, "supportFragmentManager.beginTransaction()");
            // Without an SDK token, checkNotNullParameter below receives null and throws, so the
            // event ends in an exception instead of a refresh.
            if (MainActivity.getViewModelOf(this.activity).getSdkToken() != null) {
                FragmentModel fragmentModel = FragmentNavigator.currentFragmentModel;
                Fragment fragmentByTag;
                if (fragmentModel != null) {
                    // The fragment's tag is the screen enum's name, for example "MENU_SCREEN";
                    // only the menu and custom login screens are refreshed.
                    switch (fragmentModel.getScreen()) {
                        case MENU_SCREEN:
                            ((MenuFragmentModel) fragmentModel).getMenuType();
                            Fragment menuFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(fragmentModel.getScreen().name());
                            fragmentByTag = menuFragment;
                            if (menuFragment == null) {
                                return;
                            }
                            break;
                        case LOGIN_CUSTOM_FRAGMENT:
                            ((CustomLoginModel) fragmentModel).getLoginReason();
                            Fragment loginFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(fragmentModel.getScreen().name());
                            fragmentByTag = loginFragment;
                            if (loginFragment == null) {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    // Detach followed by attach in one transaction tears down and rebuilds the
                    // fragment's view while keeping the same fragment instance.
                    transaction.detach(fragmentByTag);
                    transaction.attach(fragmentByTag);
                    transaction.commit();
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullParameter(null, "currentActiveUser");
            throw null;
        }
    }
}
