/*
 * Creates a FlickerChallengeViewModel for a Koin definition. It casts the receiver to a Scope and
 * the second argument to DefinitionParameters, then reads four values by position. It resolves the
 * Application from the scope and passes all five values to the constructor.
 */
package d.a.a.di;

import android.app.Application;

import app.viewmodel.FlickerChallengeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class FlickerChallengeViewModelFactory extends Lambda implements Function2 {
    public static final FlickerChallengeViewModelFactory INSTANCE = new FlickerChallengeViewModelFactory();

    public FlickerChallengeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            // checkNotNullParameter throws for the null scope, so this throw is never reached.
            throw null;
        } else if (parameters != null) {
            // The positional order is fixed: a Number narrowed to int, a HashMap, then two
            // Strings; a value of another type here throws ClassCastException.
            int number = ((Number) parameters.component1()).intValue();
            HashMap map = (HashMap) parameters.component2();
            String first = (String) parameters.component3();
            String second = (String) parameters.component4();
            // The Application is looked up with no qualifier and no parameters.
            Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
            return new FlickerChallengeViewModel(application, number, map, first, second);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}
