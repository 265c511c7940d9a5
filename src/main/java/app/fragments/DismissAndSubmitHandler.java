/*
 * Two-argument dialog callback for the menu screen: it closes the dialog, then asks the menu
 * fragment's listener to show a custom OTP request built from empty strings and the flags true and
 * false.
 */
package app.fragments;

import android.app.AlertDialog;

import app.sdk.model.CustomOtpSdkRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DismissAndSubmitHandler extends Lambda implements Function2 {
    public final MenuFragment fragment;

    public DismissAndSubmitHandler(MenuFragment f) {
        super(2);
        fragment = f;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AlertDialog alertDialog = (AlertDialog) obj;
        Integer num = (Integer) obj2;
        // Dismissed first, so the new request is shown after this dialog has closed.
        alertDialog.dismiss();
        // Send an empty custom OTP request once the dialog is closed
        MenuFragment.getListener(this.fragment).showDialog(new CustomOtpSdkRequest("", "".toCharArray(), true, false));
        // Unit.INSTANCE is the required return for a Kotlin function that yields nothing.
        return Unit.INSTANCE;
    }
}
