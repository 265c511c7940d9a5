package d.app.core.di

import app.login.AstSdkHandler
import app.login.UserRepository
import app.viewmodel.ActivationViewModel
import app.viewmodel.ActivationViewModel2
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
import app.viewmodel.MenuViewModel
import app.viewmodel.MenuViewModel2
import app.viewmodel.OtpConfirmViewModel
import app.viewmodel.OtpViewModel
import app.viewmodel.OtpViewModel2
import app.viewmodel.OtpViewModel3
import app.viewmodel.OtpWithDataViewModel
import app.viewmodel.PinEntryViewModel
import app.viewmodel.QrScanViewModel
import app.viewmodel.SetupViewModel
import app.viewmodel.TitleViewModel
import app.viewmodel.TransactionDetailsViewModel
import app.viewmodel.TransactionHeaderViewModel
import app.viewmodel.TransactionViewModel
import app.viewmodel.UserDetailsViewModel
import app.viewmodel.ViewInfoWebViewModel
import app.viewmodel.VisibilityViewModel
import com.selrira.consors.utils.FpUtil
import d.a.a.di.ApplicationDataDefinition
import d.a.a.di.BooleanFactory
import d.a.a.di.BooleanFlagDefinition
import d.a.a.di.ContextFactory
import d.a.a.di.DetailFactory
import d.a.a.di.EmptyFactory
import d.a.a.di.EmptyFactory2
import d.a.a.di.FlaggedMapDefinition
import d.a.a.di.FpUtilDefinition
import d.a.a.di.ItemFactory
import d.a.a.di.MapKeyedFactory
import d.a.a.di.ModelWrapperFactory
import d.a.a.di.NamedStringFactory
import d.a.a.di.NamedStringMapDefinition
import d.a.a.di.OrderFactory
import d.a.a.di.PairStringDefinition
import d.a.a.di.PaymentFactory
import d.a.a.di.QuadStringDefinition
import d.a.a.di.StringArgFactory
import d.a.a.di.StringFactory
import d.a.a.di.StringHandlerDefinition
import d.a.a.di.StringItemFactory
import d.a.a.di.StringMapDefinition
import d.a.a.di.TokenFactory
import d.a.a.di.TransferFactory
import d.a.a.di.TripleStringDefinition
import d.a.a.di.TripleStringFactory
import d.a.a.di.TripleStringFactory2
import d.a.a.di.TripleStringFactory3
import d.a.a.di.TripleStringFactory4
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
        single { AstSdkHandler(androidContext(), get()) }
        single { ContextFactory.INSTANCE(this, it) as UserRepository }
        single { FpUtilDefinition.INSTANCE(this, it) as FpUtil }

        viewModel { PaymentFactory.INSTANCE(this, it) as MainViewModel }
        viewModel { ApplicationDataDefinition.INSTANCE(this, it) as FlickerChallengeViewModel }
        viewModel { BooleanFactory.INSTANCE(this, it) as VisibilityViewModel }
        viewModel { BooleanFlagDefinition.INSTANCE(this, it) as ChallengeViewModel }
        viewModel { DetailFactory.INSTANCE(this, it) as MenuViewModel2 }
        viewModel { EmptyFactory.INSTANCE(this, it) as LoginFormViewModel }
        viewModel { EmptyFactory2.INSTANCE(this, it) as QrScanViewModel }
        viewModel { FlaggedMapDefinition.INSTANCE(this, it) as FlickerViewModel }
        viewModel { ItemFactory.INSTANCE(this, it) as LoginTypeViewModel }
        viewModel { MapKeyedFactory.INSTANCE(this, it) as LoginPopUpViewModel }
        viewModel { ModelWrapperFactory.INSTANCE(this, it) as ForgotPinViewModel }
        viewModel { NamedStringFactory.INSTANCE(this, it) as TransactionHeaderViewModel }
        viewModel { NamedStringMapDefinition.INSTANCE(this, it) as OtpWithDataViewModel }
        viewModel { OrderFactory.INSTANCE(this, it) as SetupViewModel }
        viewModel { PairStringDefinition.INSTANCE(this, it) as OtpViewModel2 }
        viewModel { QuadStringDefinition.INSTANCE(this, it) as AliasViewModel }
        viewModel { StringArgFactory.INSTANCE(this, it) as TitleViewModel }
        viewModel { StringFactory.INSTANCE(this, it) as DetailViewModel }
        viewModel { StringHandlerDefinition.INSTANCE(this, it) as UserDetailsViewModel }
        viewModel { StringItemFactory.INSTANCE(this, it) as DisplayDataViewModel }
        viewModel { StringMapDefinition.INSTANCE(this, it) as OtpViewModel3 }
        viewModel { TokenFactory.INSTANCE(this, it) as TransactionDetailsViewModel }
        viewModel { TransferFactory.INSTANCE(this, it) as CustomLoginViewModel }
        viewModel { TripleStringDefinition.INSTANCE(this, it) as OtpViewModel }
        viewModel { TripleStringFactory.INSTANCE(this, it) as ViewInfoWebViewModel }
        viewModel { TripleStringFactory2.INSTANCE(this, it) as CreatePinViewModel }
        viewModel { TripleStringFactory3.INSTANCE(this, it) as ActivationViewModel }
        viewModel { TripleStringFactory4.INSTANCE(this, it) as ActivationViewModel2 }

        viewModel { BrandTitleViewModel() }
        viewModel { (otp: String, retryCount: Int, primary: Boolean, secondary: Boolean) -> OtpConfirmViewModel(otp, retryCount, primary, secondary) }
        viewModel { (transactionData: String) -> TransactionViewModel(transactionData) }
        viewModel { (userId: String, biometricsEnabled: Boolean, encryptedPass: String) -> PinEntryViewModel(userId, biometricsEnabled, encryptedPass) }
        viewModel { (displayData: String) -> MenuViewModel(displayData) }
    })
}
