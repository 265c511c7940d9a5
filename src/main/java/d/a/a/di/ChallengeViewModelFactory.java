/*
 * Koin definition lambda that builds a ChallengeViewModel from one Boolean, the first definition
 * parameter. The scope is checked for null but not used.
 */
package d.a.a.di;

import app.viewmodel.ChallengeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChallengeViewModelFactory extends Lambda implements Function2 {
    /**
     * invoke reads no fields, so this one instance serves every call.
     */
    public static final ChallengeViewModelFactory INSTANCE = new ChallengeViewModelFactory();

    public ChallengeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            // Runs only on a null receiver and throws there, so params is never inspected in that
            // case.
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            // Unboxing throws NullPointerException for a null value, and the cast throws
            // ClassCastException for a non-Boolean.
            return new ChallengeViewModel(((Boolean) ((org.koin.core.parameter.DefinitionParameters) params).component1()).booleanValue());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
