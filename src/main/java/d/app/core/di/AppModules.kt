/*
 * Declares the Koin module the app starts with: three singletons, then view-model definitions.
 * Each view-model definition either delegates to the shared factory object in d.a.a.di or calls a
 * constructor directly with destructured parameters. Every delegating lambda passes its own Scope
 * and the caller's parameters to the factory's invoke, then casts the returned Any to the
 * view-model type, so a factory that builds a different type fails with ClassCastException at that
 * point. No type is defined twice in the module.
 */
package d.app.core.di

import app.login.AstSdkHandler
import app.login.UserRepository
import app.viewmodel.ActivationViewModel
import app.viewmodel.AliasViewModel
import app.viewmodel.BrandTitleViewModel
import app.viewmodel.ChallengeViewModel
import app.viewmodel.CreatePinViewModel
import app.viewmodel.CustomLoginViewModel
import app.viewmodel.DetailViewModel
import app.viewmodel.DisplayDataViewModel
import app.viewmodel.FlickerChallengeViewModel
import app.viewmodel.FlickerViewModel
import app.viewmodel.ForgotPinViewModel
import app.viewmodel.LoginFormViewModel
import app.viewmodel.LoginPopUpViewModel
import app.viewmodel.LoginTypeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MenuListViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.OtpConfirmViewModel
import app.viewmodel.OtpViewModel
import app.viewmodel.OtpWithDataAcceptedViewModel
import app.viewmodel.OtpWithDataViewModel
import app.viewmodel.PinEntryViewModel
import app.viewmodel.PinSelectionViewModel
import app.viewmodel.QrScanViewModel
import app.viewmodel.SetupViewModel
import app.viewmodel.TitleViewModel
import app.viewmodel.TransactionDetailsViewModel
import app.viewmodel.TransactionHeaderViewModel
import app.viewmodel.TransactionViewModel
import app.viewmodel.UserDetailsViewModel
import app.viewmodel.ViewInfoWebViewModel
import app.viewmodel.VisibilityViewModel
import app.viewmodel.WebToAppOtpViewModel
import com.selrira.consors.utils.FpUtil
import d.a.a.di.ActivationViewModelFactory
import d.a.a.di.AliasViewModelFactory
import d.a.a.di.ChallengeViewModelFactory
import d.a.a.di.CreatePinViewModelFactory
import d.a.a.di.CustomLoginViewModelFactory
import d.a.a.di.DetailViewModelFactory
import d.a.a.di.DisplayDataViewModelFactory
import d.a.a.di.FlickerChallengeViewModelFactory
import d.a.a.di.FlickerViewModelFactory
import d.a.a.di.ForgotPinViewModelFactory
import d.a.a.di.FpUtilFactory
import d.a.a.di.LoginFormViewModelFactory
import d.a.a.di.LoginPopUpViewModelFactory
import d.a.a.di.LoginTypeViewModelFactory
import d.a.a.di.MainViewModelFactory
import d.a.a.di.MenuListViewModelFactory
import d.a.a.di.OtpViewModelFactory
import d.a.a.di.OtpWithDataAcceptedViewModelFactory
import d.a.a.di.OtpWithDataViewModelFactory
import d.a.a.di.PinSelectionViewModelFactory
import d.a.a.di.QrScanViewModelFactory
import d.a.a.di.SetupViewModelFactory
import d.a.a.di.TitleViewModelFactory
import d.a.a.di.TransactionDetailsViewModelFactory
import d.a.a.di.TransactionHeaderViewModelFactory
import d.a.a.di.UserDetailsViewModelFactory
import d.a.a.di.UserRepositoryFactory
import d.a.a.di.ViewInfoWebViewModelFactory
import d.a.a.di.VisibilityViewModelFactory
import d.a.a.di.WebToAppOtpViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What Koin holds (the Application starts it with [modules]): the SDK handler, the users' storage
 * and the fingerprint helper, one each, and every view model the screens ask for, each built by its
 * definition in d.a.a.di with the parameters the screen passes, or by its constructor where it has
 * no definition.
 */
object AppModules {
    @JvmField
    val modules: List<Module> = listOf(module {
        // androidContext() needs a context given to Koin at startup; the get() argument is
        // resolved by the type Kotlin infers for the handler's second constructor parameter, so a
        // definition for that type must be available when the handler is first requested.
        single { AstSdkHandler(androidContext(), get()) }
        // As a single, this runs UserRepositoryFactory once, and that repository then serves every
        // later lookup, including those in SetupViewModelFactory and UserDetailsViewModelFactory;
        // the factory null-checks it but never reads it.
        single { UserRepositoryFactory.INSTANCE(this, it) as UserRepository }
        // The result is cast to FpUtil, so a factory returning another type would fail the first
        // time FpUtil is resolved.
        single { FpUtilFactory.INSTANCE(this, it) as FpUtil }

        // A viewModel definition builds a new object whenever Koin is asked for one, so the
        // factory's casts and null checks run at each creation, and a screen that passes wrong
        // values fails then.
        viewModel { MainViewModelFactory.INSTANCE(this, it) as MainViewModel }
        viewModel { FlickerChallengeViewModelFactory.INSTANCE(this, it) as FlickerChallengeViewModel }
        // The screen must pass a Boolean first; a null first value makes
        // VisibilityViewModelFactory throw while unboxing.
        viewModel { VisibilityViewModelFactory.INSTANCE(this, it) as VisibilityViewModel }
        viewModel { ChallengeViewModelFactory.INSTANCE(this, it) as ChallengeViewModel }
        viewModel { MenuListViewModelFactory.INSTANCE(this, it) as MenuListViewModel }
        viewModel { LoginFormViewModelFactory.INSTANCE(this, it) as LoginFormViewModel }
        // Any parameters given for QrScanViewModel are ignored by its factory.
        viewModel { QrScanViewModelFactory.INSTANCE(this, it) as QrScanViewModel }
        viewModel { FlickerViewModelFactory.INSTANCE(this, it) as FlickerViewModel }
        viewModel { LoginTypeViewModelFactory.INSTANCE(this, it) as LoginTypeViewModel }
        viewModel { LoginPopUpViewModelFactory.INSTANCE(this, it) as LoginPopUpViewModel }
        viewModel { ForgotPinViewModelFactory.INSTANCE(this, it) as ForgotPinViewModel }
        // TransactionHeaderViewModel, like TransactionDetailsViewModel below, takes a single
        // String as its first parameter.
        viewModel { TransactionHeaderViewModelFactory.INSTANCE(this, it) as TransactionHeaderViewModel }
        // The screen must pass a String, a HashMap and a String, in that order.
        viewModel { OtpWithDataViewModelFactory.INSTANCE(this, it) as OtpWithDataViewModel }
        // The screen supplies only a number; the repository and Application come from the scope
        // through the factory's own get() calls.
        viewModel { SetupViewModelFactory.INSTANCE(this, it) as SetupViewModel }
        // Two Strings, read in order.
        viewModel { WebToAppOtpViewModelFactory.INSTANCE(this, it) as WebToAppOtpViewModel }
        viewModel { AliasViewModelFactory.INSTANCE(this, it) as AliasViewModel }
        viewModel { TitleViewModelFactory.INSTANCE(this, it) as TitleViewModel }
        viewModel { DetailViewModelFactory.INSTANCE(this, it) as DetailViewModel }
        // One String from the screen; the UserRepository is the single declared above.
        viewModel { UserDetailsViewModelFactory.INSTANCE(this, it) as UserDetailsViewModel }
        viewModel { DisplayDataViewModelFactory.INSTANCE(this, it) as DisplayDataViewModel }
        viewModel { OtpWithDataAcceptedViewModelFactory.INSTANCE(this, it) as OtpWithDataAcceptedViewModel }
        viewModel { TransactionDetailsViewModelFactory.INSTANCE(this, it) as TransactionDetailsViewModel }
        viewModel { CustomLoginViewModelFactory.INSTANCE(this, it) as CustomLoginViewModel }
        viewModel { OtpViewModelFactory.INSTANCE(this, it) as OtpViewModel }
        // Three Strings, each going to the constructor argument at the same position.
        viewModel { ViewInfoWebViewModelFactory.INSTANCE(this, it) as ViewInfoWebViewModel }
        viewModel { CreatePinViewModelFactory.INSTANCE(this, it) as CreatePinViewModel }
        viewModel { ActivationViewModelFactory.INSTANCE(this, it) as ActivationViewModel }
        // Three Strings as well, passed on in the same order.
        viewModel { PinSelectionViewModelFactory.INSTANCE(this, it) as PinSelectionViewModel }

        // The definitions from here on need no factory object: BrandTitleViewModel takes nothing,
        // and the rest destructure their parameters inline.
        viewModel { BrandTitleViewModel() }
        // Destructuring takes the first four parameter values by position, so the screen must pass
        // them in this order; for example, parametersOf("123456", 2, true, false) yields otp
        // "123456", retryCount 2, primary true and secondary false.
        viewModel { (otp: String, retryCount: Int, primary: Boolean, secondary: Boolean) -> OtpConfirmViewModel(otp, retryCount, primary, secondary) }
        viewModel { (transactionData: String) -> TransactionViewModel(transactionData) }
        // Order matters here too: the user id, then the biometrics flag, then the encrypted value.
        viewModel { (userId: String, biometricsEnabled: Boolean, encryptedPass: String) -> PinEntryViewModel(userId, biometricsEnabled, encryptedPass) }
        // Only the first parameter value is read.
        viewModel { (displayData: String) -> MenuViewModel(displayData) }
    })
}
