/*
 * Creates a WebToAppOtpViewModel for Koin from the first two definition parameters, cast to
 * String. A null receiver or null parameters are rejected through checkNotNullParameter. Otherwise
 * the receiver goes unused, and the parameters object is cast only after its null check passes.
 */
package d.a.a.di;

import app.viewmodel.WebToAppOtpViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebToAppOtpViewModelFactory extends Lambda implements Function2 {
    public static final WebToAppOtpViewModelFactory INSTANCE = new WebToAppOtpViewModelFactory();

    public WebToAppOtpViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            // This call throws for the null receiver; the following throw null only ends the
            // branch.
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Only two values are read; both must be String or null, otherwise ClassCastException
            // stops construction.
            return new WebToAppOtpViewModel((String) parameters.component1(), (String) parameters.component2());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
