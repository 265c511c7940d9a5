/*
 * Provides a single click listener class for the two buttons of TogglePinBottomSheet, choosing its
 * action by an integer selector. Selector 0 refreshes the MenuFragment's labels and closes the
 * sheet. Selector 1 checks that a PIN was typed, passes it as a char array in a
 * CustomFpToggleSdkRequest through the MenuFragment's router listener, and closes the sheet.
 */
package app.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.interfaces.RouterInterface;
import app.sdk.model.CustomFpToggleSdkRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PinClickListener implements View.OnClickListener {
    /**
     * Set by TogglePinBottomSheet: 0 for the negative button, 1 for the positive one; any other
     * value throws in onClick.
     */
    public final int selector;
    /**
     * Typed Object but cast to TogglePinBottomSheet in both cases, so any other owner fails with a
     * ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            // Cancel path: a null PinListener skips the refresh, but the sheet is still dismissed.
            case 0:
                TogglePinBottomSheet.PinListener pinListener = ((TogglePinBottomSheet) this.owner).listener;
                if (pinListener != null) {
                    ((MenuFragment) pinListener).refreshLabels();
                }
                ((TogglePinBottomSheet) this.owner).dismiss();
                return;
            case 1:
                // An empty PIN shows the empty-PIN error and leaves the sheet open; no request is
                // sent.
                if (((TogglePinBottomSheet) this.owner).getBinding().pinEt.length() == 0) {
                    TextView textView = ((TogglePinBottomSheet) this.owner).getBinding().togPinErrorTv;
                    Context requireContext = ((TogglePinBottomSheet) this.owner).requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    textView.setText(requireContext.getResources().getString(R.string.validation_error_pin_empty));
                } else {
                    TogglePinBottomSheet.PinListener listener = ((TogglePinBottomSheet) this.owner).listener;
                    if (listener != null) {
                        androidx.appcompat.widget.AppCompatEditText pinEt = ((TogglePinBottomSheet) this.owner).getBinding().pinEt;
                        Intrinsics.checkNotNullExpressionValue(pinEt, "binding.pinEt");
                        // The PIN is copied into a char array, so the request carries characters
                        // rather than a String.
                        char[] charArray = String.valueOf(pinEt.getText()).toCharArray();
                        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
                        MenuFragment menuFragment = (MenuFragment) listener;
                        // The PinListener is assumed to be a MenuFragment; its router listener
                        // must be initialised, or an UninitializedPropertyAccessException is
                        // thrown before dismiss().
                        RouterInterface callback = MenuFragment.getListener(menuFragment);
                        if (callback != null) {
                            callback.sendRequest(new CustomFpToggleSdkRequest(charArray, menuFragment));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                    }
                    ((TogglePinBottomSheet) this.owner).dismiss();
                }
                return;
            default:
                // In Java, throw null throws a NullPointerException, so an unknown selector fails
                // loudly.
                throw null;
        }
    }

    public PinClickListener(int i, Object obj) {
        this.selector = i;
        this.owner = obj;
    }
}
