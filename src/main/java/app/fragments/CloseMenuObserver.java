/*
 * Handles one-shot click ids from the contact screen. Every delivered id turns off the fragment's
 * syncOnResume flag, and the close and menu buttons also call setCounter() on the fragment's
 * listener.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int>
 */
public final class CloseMenuObserver<T> implements Observer<SingleEvent<Integer>> {
    public final  ContactFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            // This is cleared before the id check, so ids that have no action below still stop
            // syncOnResume.
            owner.syncOnResume = false;
            if (viewId == R.id.close_btn || viewId == R.id.menu_iv) {
                ContactFragment.getListener(this.owner).setCounter();
            }
        }
    }

    public CloseMenuObserver(ContactFragment n) {
        this.owner = n;
    }
}
