/*
 * Koin definition lambda that builds a FlickerViewModel from five definition parameters read by
 * position: a Boolean, a HashMap, two Strings and a second Boolean. The scope receiver must be
 * non-null but supplies nothing.
 */
package d.a.a.di;

import app.viewmodel.FlickerViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class FlickerViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared instance, since invoke reads no fields.
     */
    public static final FlickerViewModelFactory INSTANCE = new FlickerViewModelFactory();

    public FlickerViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            // The values are evaluated left to right, so a wrong type in an early slot throws
            // before later slots are read.
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Both Boolean values are unboxed, so a null in either slot throws
            // NullPointerException before construction; the map and strings pass through even when
            // null.
            return new FlickerViewModel(((Boolean) parameters.component1()).booleanValue(), (HashMap) parameters.component2(), (String) parameters.component3(), (String) parameters.component4(), ((Boolean) parameters.component5()).booleanValue());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
