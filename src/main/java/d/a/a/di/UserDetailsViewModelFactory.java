/*
 * Creates a UserDetailsViewModel from a String definition parameter and the UserRepository held by
 * the Koin scope. The scope is null-checked first. With non-null parameters, the String is read,
 * the repository is resolved and both go to the constructor; with null parameters,
 * checkNotNullParameter throws instead.
 */
package d.a.a.di;

import app.login.UserRepository;
import app.viewmodel.UserDetailsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UserDetailsViewModelFactory extends Lambda implements Function2 {
    /**
     * Initialized when the class loads; invoke keeps nothing between calls.
     */
    public static final UserDetailsViewModelFactory INSTANCE = new UserDetailsViewModelFactory();

    public UserDetailsViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) params;
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        }
        if (parameters != null) {
            String text = (String) parameters.component1();
            // UserRepository is resolved from the scope after the String cast, so a wrong-typed
            // params value fails before any lookup happens.
            UserRepository userRepository = (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            return new UserDetailsViewModel(text, userRepository);
        }
        // Reached only when parameters is null, so this call always throws and the throw null
        // after it never runs.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        throw null;
    }
}
