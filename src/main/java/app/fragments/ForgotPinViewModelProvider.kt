/*
 * Wraps Koin's getViewModel in a function object usable as a lazy initializer; each invoke gets or
 * creates ForgotPinViewModel in the owner's store with the given qualifier and parameters.
 */
package app.fragments

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ForgotPinViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ForgotPinViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ForgotPinViewModel {
    override fun invoke(): ForgotPinViewModel =
        owner.getViewModel<ForgotPinViewModel>(ForgotPinViewModel::class, qualifier, parameters)
}
