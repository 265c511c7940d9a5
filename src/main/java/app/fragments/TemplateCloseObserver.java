/*
 * Closes the about-template screen. Only the close_template_iv id, delivered once through a
 * SingleEvent, calls setCounter(1) on the fragment's listener field.
 */
package app.fragments;

import androidx.lifecycle.Observer;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.util.SingleEvent;

/**
 * Handles observation of single event LiveData<Int>
 */
public final class TemplateCloseObserver<T> implements Observer<SingleEvent<Integer>> {
    public final AboutTemplateFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        // The null check comes first, so the && stops before a null is unboxed.
        if (v != null && v.intValue() == R.id.close_template_iv) {
            AuthCallback authCallback = this.owner.listener;
            authCallback.setCounter(1);
        }
    }

    public TemplateCloseObserver(AboutTemplateFragment n) {
        this.owner = n;
    }
}
