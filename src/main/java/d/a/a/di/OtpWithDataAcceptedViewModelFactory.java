/*
 * Koin definition lambda that builds an OtpWithDataAcceptedViewModel from three positional
 * definition parameters (a String, a HashMap and another String) without resolving anything from
 * the receiving scope.
 */
package d.a.a.di;

import app.viewmodel.OtpWithDataAcceptedViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class OtpWithDataAcceptedViewModelFactory extends Lambda implements Function2 {
    /**
     * One instance, created at class initialisation and shared across lookups.
     */
    public static final OtpWithDataAcceptedViewModelFactory INSTANCE = new OtpWithDataAcceptedViewModelFactory();

    public OtpWithDataAcceptedViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        // A null receiver is rejected before params is examined, so it is the only name reported
        // when both are null.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            // Values are read left to right, so the first mistyped one is the one that throws.
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Casting null succeeds in Java, so null strings or a null map reach OtpWithDataAcceptedViewModel
            // unchanged; a wrong type throws ClassCastException instead.
            return new OtpWithDataAcceptedViewModel((String) parameters.component1(), (HashMap) parameters.component2(), (String) parameters.component3());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
