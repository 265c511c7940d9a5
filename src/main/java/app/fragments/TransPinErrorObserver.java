/*
 * Shows the text of each emitted string resource id as the subtitle of the transaction PIN screen,
 * taking the binding from the fragment's getBinding accessor.
 */
package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Handles observation of LiveData<Int>
 * */
public final class TransPinErrorObserver<T> implements Observer<Integer> {
    public final TransactionPinRequiredFragment owner;


    @Override
    public final void onChanged(Integer it) {
        TextView textView = TransactionPinRequiredFragment.getBinding(this.owner).subtitleText;
        Fragment fragment = this.owner;
        // A null emission throws on unboxing, and an unknown id makes getString throw
        // Resources.NotFoundException.
        textView.setText(fragment.getString(it.intValue()));
    }

    public TransPinErrorObserver(TransactionPinRequiredFragment n) {
        this.owner = n;
    }
}
