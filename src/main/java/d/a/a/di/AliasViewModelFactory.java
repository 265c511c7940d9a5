/*
 * Koin definition lambda that builds an AliasViewModel from four String values taken by position
 * from the definition parameters. The scope is only checked for null and is otherwise unused.
 */
package d.a.a.di;

import app.viewmodel.AliasViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AliasViewModelFactory extends Lambda implements Function2 {
    /**
     * Created once when the class is initialised and reused for every lookup, since invoke keeps
     * no state.
     */
    public static final AliasViewModelFactory INSTANCE = new AliasViewModelFactory();

    public AliasViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        if (receiver == null) {
            // checkNotNullParameter throws for the null it is given, so the following throw null
            // is not reached.
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        } else if (params != null) {
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
            // Four values are read, each cast to String; null passes through, any other type
            // throws ClassCastException.
            return new AliasViewModel((String) parameters.component1(), (String) parameters.component2(), (String) parameters.component3(), (String) parameters.component4());
        } else {
            Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
