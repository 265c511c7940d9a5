/*
 * Builds an OtpWithDataViewModel for Koin from the first three definition parameters, cast to
 * String, HashMap and String and passed to the constructor in that order. The receiver and
 * parameters must be non-null. The receiver is never cast or read, and the class keeps no state
 * besides the shared INSTANCE.
 */
package d.a.a.di;

import app.viewmodel.OtpWithDataViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class OtpWithDataViewModelFactory extends Lambda implements Function2 {
    public static final OtpWithDataViewModelFactory INSTANCE = new OtpWithDataViewModelFactory();

    public OtpWithDataViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            // checkNotNullParameter throws when handed null, so the throw null that follows only
            // closes the branch and is never reached.
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Same argument shape as OtpWithDataAcceptedViewModelFactory: String, HashMap, String. A null in any
            // slot passes through; a wrong type throws ClassCastException.
            return new OtpWithDataViewModel((String) parameters.component1(), (HashMap) parameters.component2(), (String) parameters.component3());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
