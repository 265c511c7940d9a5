/*
 * Handles one-shot click ids from the menu screen. Logout, the menu button and the menu container
 * each clear the fragment's isToggling flag before calling the listener. Any other id is ignored.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int> from buttons
 */
public final class MenuObserver<T> implements Observer<SingleEvent<Integer>> {
    public final MenuFragment owner;

    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        // A null result from consume() skips the handling entirely.
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            // logout_btn posts the callback. menu_btn and menu_main_cl call the listener through
            // setCounter() instead.
            if (viewId != R.id.logout_btn) {
                if (viewId == R.id.menu_btn || viewId == R.id.menu_main_cl) {
                    this.owner.isToggling = false;
                    MenuFragment.getListener(this.owner).setCounter();
                }
             }
        else {
                this.owner.isToggling = false;
                // isToggling is cleared before the callback is posted, matching the menu button
                // path.
                ViewUtils.postCallback$default(null, 1, null, MenuFragment.getListener(this.owner));
             }
        }
    }

    public MenuObserver(MenuFragment n) {
        this.owner = n;
    }
}
