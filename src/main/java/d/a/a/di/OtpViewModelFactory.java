/*
 * Koin definition lambda that hands the first three definition parameters, read by position, to a
 * new OtpViewModel. The receiving scope is null-checked but not otherwise used.
 */
package d.a.a.di;

import app.viewmodel.OtpViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpViewModelFactory extends Lambda implements Function2 {
    /**
     * Built once at class initialisation. invoke reads no fields, so one instance serves every
     * call.
     */
    public static final OtpViewModelFactory INSTANCE = new OtpViewModelFactory();

    public OtpViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // All three values must be String or null; any other type throws ClassCastException
            // before OtpViewModel is constructed.
            return new OtpViewModel((String) parameters.component1(), (String) parameters.component2(), (String) parameters.component3());
        } else {
            // Runs only for null params and throws, so invoke never returns null.
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
