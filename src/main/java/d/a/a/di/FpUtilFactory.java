/*
 * Koin definition lambda that creates an FpUtil from the Context resolved in the receiving scope.
 * The definition parameters are checked for null but otherwise ignored.
 */
package d.a.a.di;

import android.content.Context;

import com.selrira.consors.utils.FpUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FpUtilFactory extends Lambda implements Function2 {
    public static final FpUtilFactory INSTANCE = new FpUtilFactory();

    public FpUtilFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // A null scope fails here first, before params is looked at.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        }
        if ((org.koin.core.parameter.DefinitionParameters) params != null) {
            // Context comes from the receiver scope, not from params; params only has to be
            // non-null to get past the check above.
            Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            return new FpUtil(context);
        }
        // Reached only when params is null, and "it" is the parameter name reported in the
        // exception.
        Intrinsics.checkNotNullParameter(params, "it");
        throw null;
    }
}
