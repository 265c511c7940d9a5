/*
 * Shows the text of each emitted string resource id in the change-name fragment's hintView.
 */
package app.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.databinding.ChangeNameBaseBinding;

/**
 * Handles observation of LiveData<Int>
 * */
public final class AliasErrorObserver<T> implements Observer<Integer> {
    public final ChangeNameFragment owner;

    public AliasErrorObserver(ChangeNameFragment n) {
        this.owner = n;
    }

    @Override
    public final void onChanged(Integer it) {
        ChangeNameBaseBinding binding = this.owner.binding;
        TextView textView = binding.hintView;
        Fragment fragment = this.owner;
        // The Integer is unboxed, so a null emission throws NullPointerException. An id with no
        // matching string makes getString throw Resources.NotFoundException.
        textView.setText(fragment.getString(it.intValue()));
    }
}
