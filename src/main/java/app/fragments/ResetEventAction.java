/*
 * Provides a zero-argument callback that clears the transitionStarted flag on the
 * LoginSelectionFragment held by an OtpClickObserver, then has that fragment's listener show a
 * SecOpticQrFragmentModel built with false.
 */
package app.fragments;

import app.menu.model.screen.SecOpticQrFragmentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetEventAction extends Lambda<Unit> implements Function0<Unit> {
    public final OtpClickObserver owner;

    public ResetEventAction(OtpClickObserver otpClickObserver) {
        super(0);
        this.owner = otpClickObserver;
    }

    @Override
    public final Unit invoke() {
        this.owner.fragment.transitionStarted = false;
        LoginSelectionFragment.getListener(this.owner.fragment).showScreen(new SecOpticQrFragmentModel(false));
        return Unit.INSTANCE;
    }
}
