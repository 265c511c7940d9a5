package d.a.a.di;

import app.viewmodel.OtpViewModel2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpViewModel2Factory extends Lambda implements Function2 {
    public static final OtpViewModel2Factory INSTANCE = new OtpViewModel2Factory();

    public OtpViewModel2Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Only two values are read; both must be String or null, otherwise ClassCastException
            // stops construction.
            return new OtpViewModel2((String) parameters.component1(), (String) parameters.component2());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
