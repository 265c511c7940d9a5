/*
 * Hosts every screen of the app in a single fragment container and connects those screens to
 * `MainViewModel`. The view model's LiveData events are handled by observer classes, which call
 * back into this activity: `showScreen` swaps fragments, `setCounter` pops them, and
 * `showFingerprintPrompt` raises the fingerprint sheet. Fragments send their actions back through
 * `sendRequest` and the other `RouterInterface` callbacks, which become SDK requests in the view
 * model. Startup runs in a fixed order: `onCreate` sets the database key and asks for the
 * phone-state permission, and only once that request resolves does `setupObservers` attach the
 * observers, process the launch intent and start the SDK. Three flags are shared across lifecycle
 * callbacks: `bottomSheetShown` guards the fingerprint sheet, `pendingIntentHandled` skips one
 * logout on resume after an intent payload, and `viewModelInitialized` gates view-model calls
 * until the SDK is started.
 */
package com.selrira.consors

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission
import com.google.firebase.iid.FirebaseInstanceId
import com.selrira.consors.datasource.AppDatabase
import com.selrira.consors.utils.InfoUtil
import com.selrira.consors.utils.NetworkBroadCastReceiver
import com.mcbbank.mcb2faapps.R
import app.ui.ActivityEventObserver
import app.ui.DialogEventObserver
import app.ui.FragmentNavigator
import app.ui.FragmentSwitchObserver
import app.ui.InfoDisplayObserver
import app.ui.InfoEventObserver
import app.auth.callback.AuthCallback
import app.interfaces.RouterInterface
import app.ui.state.DialogRequest.ShowPopup
import app.sdk.model.TransactionSdkRequest
import app.ui.state.StatusType
import app.ui.sheet.ChangePinBottomSheetModel
import app.menu.model.screen.AboutTemplateFragmentModel
import app.menu.model.screen.AppToAppOtpWithoutDataFragmentModel
import app.menu.model.screen.AppToAppWithDataFragmentModel
import app.menu.model.screen.ChangeNameFragmentModel
import app.menu.model.screen.ForgotPinFragmentModel
import app.menu.model.screen.FragmentModel
import app.menu.model.screen.LoginPopupModel
import app.menu.model.screen.LoginSelectionFragmentModel
import app.menu.model.screen.MenuFragmentModel
import app.menu.model.screen.OtpWhenOnlineFragmentModel
import app.menu.model.screen.SecOpticOtpFragmentModel
import app.menu.model.screen.SecOpticQrFragmentModel
import app.menu.model.screen.SplashModel
import app.menu.model.screen.ViewInfoWebModel
import app.menu.model.screen.WebToAppOtpWithoutDataModel
import app.menu.model.screen.WebToAppWithDataModel
import app.ui.model.activation.ActivationChangeNameModel
import app.ui.model.activation.ActivationManualPasswordModel
import app.ui.model.activation.ActivationUseExistingPasswordModel
import app.ui.model.activation.PinSelectionModel
import app.screen.model.custom.CustomLoginModel
import app.ui.model.transaction.TransactionDisplayModel
import app.ui.model.transaction.TransactionPinRequiredModel
import app.ui.model.transaction.TransactionTypeExpandableModel
import app.ui.model.transaction.TransactionTypeLoginModel
import app.ui.model.transaction.TransactionTypeOtherCaseModel
import app.ui.model.transaction.TransactionTypeTextModel
import app.ui.model.transaction.TransactionTypeTransModel
import app.sdk.model.ChangePinWithFpSdkRequest
import app.sdk.model.DoLogoutSdkModel
import app.sdk.model.ResetPinNavigationSdkRequest
import app.sdk.model.SdkRequest
import app.user.model.User
import d.a.a.navigation.AppEvent
import d.a.a.navigation.LoginPurpose
import app.login.AstSdkHandler
import app.login.startResendCountdown
import com.selrira.midapp.ast.api.enums.AstConfirmation
import d.a.a.navigation.AuthAction
import d.a.a.navigation.PageId
import d.a.a.navigation.ScreenId
import app.config.HomePageDefaults
import app.fragments.AboutTemplateFragment
import app.fragments.ActivationManualUserIdFragment
import app.fragments.ActivationQrFragment
import app.fragments.ActivationUseExistingPinFragment
import app.fragments.AppToAppOtpWithoutDataFragment
import app.fragments.ChangeNameFragment
import app.fragments.ChangePinFragment
import app.fragments.ContactFragment
import app.fragments.DeleteUserFragment
import app.fragments.FingerprintBottomSheet
import app.fragments.ForgotPinFragment
import app.fragments.InfoFragment
import app.fragments.InfoWebFragment
import app.fragments.LoginFragment
import app.fragments.LoginPopUpDialog
import app.fragments.LoginSelectionFragment
import app.fragments.ManualPasswordFragment
import app.fragments.MenuFragment
import app.fragments.OtpWhenOnlineFragment
import app.fragments.OtpWithDataFragment
import app.fragments.PinSelectionFragment
import app.fragments.SecOpticOtpFragment
import app.fragments.SecOpticQrFragment
import app.fragments.SplashFragment
import app.fragments.TransactionDisplayFragment
import app.fragments.OtpAcceptedFragment
import app.fragments.TransactionPinRequiredFragment
import app.fragments.TransactionTypeExpandableFragment
import app.fragments.TransactionTypeLoginFragment
import app.fragments.TransactionTypeOtherCaseFragment
import app.fragments.TransactionTypeTextFragment
import app.fragments.TransactionTypeFragment
import app.fragments.UserSettingsFragment
import app.fragments.WaitingScreenFragment
import app.fragments.WebToAppOtpFragment
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

/**
 * Acts as the router for all fragments, the listener for the fingerprint bottom sheet's PIN and
 * cancel results, and the listener for connectivity changes reported by the network receiver.
 */
class MainActivity : AppCompatActivity(), RouterInterface, FingerprintBottomSheet.PinBottomSheetListener,
  NetworkBroadCastReceiver.ConnectivityListener {

  /**
   * The native library must be loaded before `getSQLKey` is called from `onCreate`. Without it,
   * calling the external function fails with an unsatisfied link error.
   */
  init {
    System.loadLibrary("keys")
  }

  /**
   * Resolved through the Koin `viewModel` delegate on first access, so it is scoped to this
   * activity's view-model store and survives configuration changes.
   */
  private val mainViewModel: MainViewModel by viewModel()
  /**
   * A single sheet instance, created with the activity, is reused for every fingerprint prompt;
   * `startFingerprint` reconfigures it before each `show`.
   */
  val bottomSheetManager = FingerprintBottomSheet.newInstance()
  /**
   * Stops `showFingerprintPrompt` from showing the sheet twice. It is cleared again by
   * `dismissFingerprintSheet`, `onResume`, `onPause`, `onAuthCancelled` and `onPinEntered`.
   */
  private var bottomSheetShown = false
  lateinit var sharedPref: SharedPreferences
  private lateinit var networkBroadCastReceiver: NetworkBroadCastReceiver
  /**
   * Filled only by `getUserListFromRepo`, and read only in the splash branch of `onBackPressed`
   * right after that call, so it is never read before it is assigned.
   */
  private lateinit var userList: List<User>
  /**
   * Set by `handleIntentMessage` when a payload is forwarded; the next `onResume` then skips the
   * logout and resets the flag. For example, opening a link into a running app calls
   * `onNewIntent`, which sets the flag, and the following resume keeps the session.
   */
  private var pendingIntentHandled = false


  /**
   * Makes sure `initSdk` runs once per activity instance, even if `setupObservers` runs again. It
   * also keeps `onResume` and `onPause` from forwarding lifecycle calls before the SDK is started.
   */
  private var viewModelInitialized = false

  /**
   * Implemented in the native "keys" library. Its result is passed straight to
   * `AppDatabase.setKey` in `onCreate`.
   */
  external fun getSQLKey(): String

  /**
   * Does nothing while a sheet is already marked as shown. Otherwise it configures the shared
   * sheet with the popup type, mode and PIN, registering this activity as the listener, and shows
   * it under a fixed tag. The result comes back through `onPinEntered` or `onAuthCancelled`.
   */
  fun showFingerprintPrompt(
    popupType: FingerprintBottomSheet.FpPopupType,
    fingerprintMode: FingerprintBottomSheet.FpMode,
    pin: CharArray
  ) {
    if (!bottomSheetShown) {
      bottomSheetShown = true
      bottomSheetManager.startFingerprint(popupType, fingerprintMode, pin, this)
      bottomSheetManager.show(supportFragmentManager, "FingerprintBottomSheet")
    }
  }

  /**
   * Called on the main thread by `askForPermission`, either when the permission is granted or when
   * the denial lists no permissions. Each observer is bound to this activity's lifecycle. The
   * observers are attached before the launch intent is processed and the SDK is started, so the
   * events those steps produce have somewhere to go.
   */
  private fun setupObservers() {
    // With cancel disabled, the sheet can only close through its own callbacks or the explicit
    // `dismiss` calls in this class.
    bottomSheetManager.isCancelable = false

    mainViewModel.activityEvent.observe(this, DialogEventObserver(this))
    mainViewModel.infoEvent.observe(this, InfoEventObserver(this))
    mainViewModel.infoDisplayEvent.observe(this, InfoDisplayObserver(this))
    mainViewModel.bottomSheetEvent.observe(this, ActivityEventObserver(this))
    mainViewModel.fragmentSwitchEvent.observe(this, FragmentSwitchObserver(this))

    // The launch intent is handled here rather than in `onCreate`, so its payload reaches the view
    // model only after the observers are attached.
    handleIntentMessage(intent)

    //INIT: MainViewModel
    if (!viewModelInitialized) mainViewModel.initSdk()
    viewModelInitialized = true
  }

  /**
   * `dismiss` throws if the sheet is not attached to a fragment manager. That exception is
   * swallowed, and in that case the flag keeps its current value.
   */
  private fun dismissFingerprintSheet() {
    try {
      bottomSheetManager.dismiss()
      bottomSheetShown = false
    } catch (e: Exception) {
      // ignore
    }
  }

  /**
   * Tells the view model about the back press, then decides what to do from the fragment in the
   * host container. Some branches produce a screen model, which is shown at the end; the others
   * act directly and return. For example, on `ForgotPinFragment` with login detail "CHANGE_PIN",
   * it pops one entry and then shows the login popup for `AuthAction.CHANGE_PIN`.
   */
  override fun onBackPressed() {
    mainViewModel.setBackPressed(true)
    val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_host)

    val activeScreen: FragmentModel = when (currentFragment) {
      is ForgotPinFragment -> {
        // An empty login detail just pops the forgot-PIN screen. A non-empty one pops as well,
        // then reopens the login popup only when it equals one of the four constants and
        // `AuthAction` has a member with that name; any other value returns after the pop.
        mainViewModel.getLoginDetail().let {
          if (it != "") {
            supportFragmentManager.popBackStack()
            if (it == CHANGE_PIN && CHANGE_PIN in AuthAction.values().map { loginSource -> loginSource.name }) {
              LoginPopupModel(AuthAction.CHANGE_PIN)
            } else if (it == DELETE_USER && DELETE_USER in AuthAction.values()
                .map { loginSource -> loginSource.name }
            ) {
              LoginPopupModel(AuthAction.DELETE_USER)
            } else if (it == CHANGE_NAME && CHANGE_NAME in AuthAction.values()
                .map { loginSource -> loginSource.name }
            ) {
              LoginPopupModel(AuthAction.CHANGE_NAME)
            } else if (it == OTP && OTP in AuthAction.values()
                .map { loginSource -> loginSource.name }
            ) {
              LoginPopupModel(AuthAction.OTP)
            } else return

          } else {
            supportFragmentManager.popBackStack()
            return
          }
        }
      }

      is LoginFragment -> {
        // Back on the login screen closes the activity and ends the whole process, so nothing is
        // left running behind it.
        finish()
        exitProcess(0)
      }

      is OtpWhenOnlineFragment, is SecOpticOtpFragment -> {
        // After an instant PIN, the SDK is asked to reset navigation and nothing is shown from
        // here. Otherwise the user goes back to the login selection with the normal login type.
        if (mainViewModel.isInstantPin()) {
          //Resetting to LOGIN after instant pin
          sendRequest(ResetPinNavigationSdkRequest())
          return
        } else {
          LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL)
        }
      }

      is LoginSelectionFragment -> {
        mainViewModel.setBackPressed(true)
        // From login selection, navigation is handed to the SDK reset request instead of the
        // fragment back stack.
        sendRequest(ResetPinNavigationSdkRequest())
        return
      }

      is SplashFragment -> {
        // Loading the users blocks this thread until the repository returns, because the decision
        // on the next line needs `userList`. A pending transaction with at least one user opens
        // the transaction login with `requiresInternet` false.
        runBlocking(Dispatchers.Default) { getUserListFromRepo() }
        if (mainViewModel.hasPendingTransaction() && userList.isNotEmpty()) {
          CustomLoginModel(LoginPurpose.LOGIN_FOR_TRANSACTION, false)
        } else {
          // Missing arguments or a missing key count as false here, so the app exits. Only a
          // splash opened with `key_show_back` true gets a normal pop.
          if (currentFragment.arguments?.getBoolean("key_show_back") != true) {
            finish()
            exitProcess(0)
          }
          FragmentNavigator.popBack(supportFragmentManager)
          return
        }
      }

      is SecOpticQrFragment -> {
        // When the QR scanner is the configured home page, there is nothing under it to pop back
        // to, so the SDK resets navigation instead.
        if (HomePageDefaults.instance.homePage == PageId.QR_SCANNER_PAGE) {
          sendRequest(ResetPinNavigationSdkRequest())
        } else {
          FragmentNavigator.popBack(supportFragmentManager)
        }
        return
      }

      else -> {
        FragmentNavigator.popBack(supportFragmentManager)
        return
      }
    }

    // Reached only by the branches that produce a model; every other branch has already returned.
    showScreen(activeScreen)
  }

  /**
   * Hides the keyboard and dismisses all info popups on every call. The pops themselves are
   * throttled through the shared `FragmentNavigator.lastPopTime`. For example, a call with counter
   * 2 at t=5000 ms after a pop at 3500 ms pops twice and stores 5000; a second call at 5600 ms
   * pops nothing.
   */
  override fun setCounter(counter: Int) {
    timber.log.Timber.i(counter.toString())

    hideKeyboard()

    val fragmentManager = supportFragmentManager
    InfoUtil.dismissAll()

    val currentTime = System.currentTimeMillis()
    if (currentTime - FragmentNavigator.lastPopTime > 1000) {
      FragmentNavigator.lastPopTime = currentTime
      // A counter of zero or less gives an empty range, so nothing is popped, but the timestamp is
      // still updated. Each `popBackStack` is queued by the fragment manager, not run at once.
      for (i in 0 until counter) {
        fragmentManager.popBackStack()
      }
    }
  }

  private companion object {
    /**
     * These names are compared both with the login detail string from the view model and with
     * `AuthAction` member names in `onBackPressed`.
     */
    const val CHANGE_PIN: String = "CHANGE_PIN"
    const val DELETE_USER: String = "DELETE_USER"
    const val CHANGE_NAME: String = "CHANGE_NAME"
    const val OTP: String = "OTP"

    /** The activity's view model and fingerprint sheet, for the Java observers. */
    @JvmStatic
    fun getViewModelOf(activity: MainActivity): MainViewModel = activity.mainViewModel

    @JvmStatic
    fun getBottomSheetManager(activity: MainActivity): FingerprintBottomSheet = activity.bottomSheetManager
  }

  /**
   * Every SDK action from this activity and from the fragments goes through this single method to
   * `doRequest`.
   */
  override fun sendRequest(sdkBaseSdkRequestModel: SdkRequest) {
    timber.log.Timber.d("RIM: Do request")
    mainViewModel.doRequest(sdkBaseSdkRequestModel)
  }

  override fun onAuthFailed() {
  }

  /**
   * Clears the sheet flag, then acts on the event the sheet was opened for. A cancelled change-PIN
   * still sends the PIN change, with the fingerprint flag false and an empty password array. A
   * cancelled fingerprint toggle is reported to the view model. The cast assumes any change-PIN
   * event carries a `ChangePinBottomSheetModel`, and a null event falls through to the empty
   * branch.
   */
  override fun onAuthCancelled() {
    bottomSheetShown = false
    when (mainViewModel.bottomSheetEvent.value?.content?.action) {
      AppEvent.CHANGE_PIN -> {
        val bottomSheetModel =
          mainViewModel.bottomSheetEvent.value?.content as ChangePinBottomSheetModel
        bottomSheetModel.let {
          val oldPin = it.oldPin
          val newPin = it.newPin
          sendRequest(
            ChangePinWithFpSdkRequest(
              oldPin,
              newPin,
              false,
              charArrayOf()
            )
          )
        }
      }

      AppEvent.TOGGLE_FP_PIN_DIALOG -> {
        mainViewModel.onFingerprintToggleCancelled()
      }

      else -> {
      }
    }
  }

  /**
   * Fails with `NullPointerException` before changing anything when the view model has no SDK
   * token. It then dismisses the fingerprint sheet and records the model, builds the fragment for
   * its screen id by casting the model to the type that id implies, and replaces the host content.
   * A model whose type does not match its id fails with a `ClassCastException`, and an unmapped id
   * throws `UninitializedPropertyAccessException`.
   */
  override fun showScreen(fragmentData: FragmentModel) {

    hideKeyboard()
    val fragmentManager = supportFragmentManager
    // The token is required for every screen, but only the user settings fragment receives it.
    val huk = mainViewModel.getSdkToken()
      ?: throw NullPointerException("currentActiveUser")

    dismissFingerprintSheet()

    // Recorded before the fragment is built, so `shownTransaction` reads this model even for the
    // login popup and for ids that go on to throw.
    FragmentNavigator.currentFragmentModel = fragmentData
    timber.log.Timber.d("fragment detail %s", fragmentData.screenId.toString())
    val fragment = when (fragmentData.screenId) {
      ScreenId.SPLASH_FRAGMENT -> {
        val splashModel = fragmentData as SplashModel
        SplashFragment.getInstance(splashModel.showBackButton)
      }

      ScreenId.ACTIVATION_QR -> {
        ActivationQrFragment.getInstance()
      }

      ScreenId.ACTIVATION_MANUAL_USERID -> {
        ActivationManualUserIdFragment.getInstance()
      }

      ScreenId.ACTIVATION_MANUAL_PASSWORD -> {
        val activationManualPasswordModel = fragmentData as ActivationManualPasswordModel
        ManualPasswordFragment.getInstance(
          activationManualPasswordModel.userId,
          activationManualPasswordModel.userAlias,
          activationManualPasswordModel.activationToken
        )
      }

      ScreenId.ACTIVATION_PIN_SELECTION -> {
        val pinSelectionModel = fragmentData as PinSelectionModel
        PinSelectionFragment.getInstance(
          pinSelectionModel.userId,
          pinSelectionModel.userAlias,
          pinSelectionModel.activationToken
        )
      }

      ScreenId.ACTIVATION_USE_EXISTING_PASSWORD -> {
        val activationUseExistingPasswordModel =
          fragmentData as ActivationUseExistingPasswordModel
        ActivationUseExistingPinFragment.getInstance(
          activationUseExistingPasswordModel.userId,
          activationUseExistingPasswordModel.userAlias,
          activationUseExistingPasswordModel.activationToken
        )
      }

      ScreenId.WAITING_SCREEN -> WaitingScreenFragment.getInstance()
      ScreenId.TRANSACTION_PIN_REQUIRED_SCREEN -> {
        val transactionPinRequiredModel = fragmentData as TransactionPinRequiredModel
        TransactionPinRequiredFragment.getInstance(
          transactionPinRequiredModel.userId,
          transactionPinRequiredModel.isBiometricsEnabled,
          transactionPinRequiredModel.encryptedFpHash
        )
      }

      ScreenId.TRANSACTION_DISPLAY_SCREEN -> {
        TransactionDisplayFragment.getInstance(
          (fragmentData as TransactionDisplayModel).transactionMessage
        )
      }

      ScreenId.TRANSACTION_TYPE_LOGIN_SCREEN -> {
        TransactionTypeLoginFragment.getInstance(
          (fragmentData as TransactionTypeLoginModel).transactionMessage
        )
      }

      ScreenId.TRANSACTION_TYPE_OTHER_CASE_SCREEN -> {
        TransactionTypeOtherCaseFragment.getInstance(
          (fragmentData as TransactionTypeOtherCaseModel).transactionMessage
        )
      }

      ScreenId.TRANSACTION_TYPE_TRANS_SCREEN -> {
        // This transaction screen receives the model's `otp` field, which is also what
        // `shownTransaction` returns for it.
        TransactionTypeFragment.getInstance(
          (fragmentData as TransactionTypeTransModel).otp
        )
      }

      ScreenId.TRANSACTION_TYPE_EXPANDABLE_SCREEN -> {
        TransactionTypeExpandableFragment.getInstance(
          (fragmentData as TransactionTypeExpandableModel).transactionMessage
        )
      }

      ScreenId.TRANSACTION_TYPE_TEXT_SCREEN -> {
        TransactionTypeTextFragment.getInstance(
          (fragmentData as TransactionTypeTextModel).transactionMessage
        )
      }

      ScreenId.MENU_SCREEN -> {
        MenuFragment.getInstance((fragmentData as MenuFragmentModel).menuType)
      }

      ScreenId.OTP_WHEN_ONLINE_SCREEN -> {
        val onlineModel = fragmentData as OtpWhenOnlineFragmentModel
        OtpWhenOnlineFragment.getInstance(
          onlineModel.otp,
          onlineModel.atcCounterLeft,
          onlineModel.otpTriggeredByMenu,
          onlineModel.isUserLoggedIn
        )
      }

      ScreenId.SECOPTIC_QR_SCREEN -> {
        SecOpticQrFragment.getInstance(
          (fragmentData as SecOpticQrFragmentModel).isOnline
        )
      }

      ScreenId.SECOPTIC_OTP_SCREEN -> {
        val secOpticOtpModel = fragmentData as SecOpticOtpFragmentModel
        SecOpticOtpFragment.getInstance(
          secOpticOtpModel.isOnline,
          secOpticOtpModel.flickerDataAsMap,
          secOpticOtpModel.formattedData,
          secOpticOtpModel.otp,
          secOpticOtpModel.otpTriggeredByMenu
        )
      }

      ScreenId.MENU_USER_SETTINGS_SCREEN -> {
        UserSettingsFragment.getInstance(huk)
      }

      ScreenId.MENU_DELETE_USER_SCREEN -> {
        DeleteUserFragment.getInstance()
      }

      ScreenId.MENU_CHANGE_PIN_SCREEN -> {
        ChangePinFragment.getInstance()
      }

      ScreenId.MENU_CHANGE_USER_NAME_SCREEN -> {
        val changeNameFragmentModel = fragmentData as ChangeNameFragmentModel
        ChangeNameFragment.getInstance(
          changeNameFragmentModel.userName,
          changeNameFragmentModel.userAlias,
          changeNameFragmentModel.activationCode,
          changeNameFragmentModel.callerPage
        )
      }

      ScreenId.FORGOT_PIN_SCREEN -> {
        ForgotPinFragment.getInstance(
          (fragmentData as ForgotPinFragmentModel).forgotPinType
        )
      }

      ScreenId.MENU_INFO_RETCHILES_SCREEN -> {
        InfoFragment.getInstance()
      }

      ScreenId.MENU_VIEW_INFO_RETCHILES_SCREEN -> {
        val viewInfoWebModel = fragmentData as ViewInfoWebModel
        InfoWebFragment.getInstance(
          viewInfoWebModel.title,
          viewInfoWebModel.url,
          viewInfoWebModel.infoHeader
        )
      }

      ScreenId.MENU_CONTACT_SCREEN -> {
        ContactFragment.getInstance()
      }

      ScreenId.LOGIN_SELECTION_FRAGMENT -> {
        LoginSelectionFragment.getInstance(
          (fragmentData as LoginSelectionFragmentModel).loginType
        )
      }

      ScreenId.LOGIN_CUSTOM_FRAGMENT -> {
        val customLoginModel = fragmentData as CustomLoginModel
        LoginFragment.getInstance(
          customLoginModel.loginReason,
          customLoginModel.requiresInternet,
          customLoginModel.additionalData
        )
      }

      ScreenId.ABOUT_TEMPLATE_FRAGMENT -> {
        AboutTemplateFragment.getInstance((fragmentData as AboutTemplateFragmentModel).aboutTitle)
      }

      // The login popup is shown as a dialog over the current screen. It returns early, so it
      // never enters the back stack and leaves the secure flag and the `onScreenReplaced` call
      // untouched.
      ScreenId.LOGIN_POPUP_FRAGMENT -> {
        val popupModel = fragmentData as LoginPopupModel
        val dialog =
          LoginPopUpDialog.getInstance(popupModel.loginDetail, popupModel.additionalData)
        dialog.show(fragmentManager, "dialog")
        return
      }

      ScreenId.APP_TO_APP_WITHOUT_DATA_SCREEN -> {
        val appToAppWithoutDataFragmentModel = fragmentData as AppToAppOtpWithoutDataFragmentModel
        AppToAppOtpWithoutDataFragment.getInstance(
          appToAppWithoutDataFragmentModel.otp,
          appToAppWithoutDataFragmentModel.nonce,
          appToAppWithoutDataFragmentModel.communcationReferrer
        )
      }

      ScreenId.APP_TO_APP_WITH_DATA_SCREEN -> {
        val appToAppWithDataFragmentModel = fragmentData as AppToAppWithDataFragmentModel
        OtpAcceptedFragment.getInstance(
          appToAppWithDataFragmentModel.otp,
          appToAppWithDataFragmentModel.additionalData,
          appToAppWithDataFragmentModel.communcationReferrer
        )
      }

      ScreenId.WEB_TO_APP_WITH_DATA_SCREEN -> {
        val webToAppWithDataModel = fragmentData as WebToAppWithDataModel
        OtpWithDataFragment.getInstance(
          webToAppWithDataModel.otp,
          webToAppWithDataModel.additionalData,
          webToAppWithDataModel.communicationReferrer
        )
      }

      ScreenId.WEB_TO_APP_WITHOUT_DATA_SCREEN -> {
        val webToAppWithoutDataModel = fragmentData as WebToAppOtpWithoutDataModel
        WebToAppOtpFragment.getInstance(
          otp = webToAppWithoutDataModel.otp,
          transCommunicationReferrer = webToAppWithoutDataModel.communicationReferrer
        )
      }

      // Activation reuses the change-name fragment with the activation model's fields, passing
      // `actCode` in the activation-code position.
      ScreenId.ACTIVATION_CHANGE_USER_NAME_SCREEN -> {
        val changeNameFragmentModel = fragmentData as ActivationChangeNameModel
        ChangeNameFragment.getInstance(
          changeNameFragmentModel.userId,
          changeNameFragmentModel.userAlias,
          changeNameFragmentModel.actCode,
          changeNameFragmentModel.callerPage
        )
      }

      else -> null
    } ?: throw UninitializedPropertyAccessException("fragment")

    // The six fragment types that display a one-time code get `FLAG_SECURE`, which blocks
    // screenshots and blanks the window in the recent-apps view. The flag is cleared again for
    // every other screen.
    if (fragment is OtpWhenOnlineFragment ||
      fragment is SecOpticOtpFragment ||
      fragment is OtpWithDataFragment ||
      fragment is AppToAppOtpWithoutDataFragment ||
      fragment is WebToAppOtpFragment ||
      fragment is OtpAcceptedFragment
    ) {
      window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
      )
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fragmentManager.beginTransaction().let {
      // Opening login selection first clears the whole back stack, so it becomes the bottom entry
      // and later back presses cannot reach earlier screens.
      if (fragmentData.screenId.name == "LOGIN_SELECTION_FRAGMENT") {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      }
      // Each screen is tagged and stacked under its screen id name. The commit is asynchronous, so
      // `onScreenReplaced` runs before the new fragment is actually attached.
      it.replace(R.id.fragment_host, fragment, fragmentData.screenId.name)
      it.addToBackStack(fragmentData.screenId.name)
      it.commit()
      mainViewModel.onScreenReplaced()
    }
  }

  /**
   * Runs only inside the `runBlocking` call in `onBackPressed`, and assigns the list that call's
   * caller reads.
   */
  private suspend fun getUserListFromRepo() {
    userList = mainViewModel.getAllUsers()
  }

  override fun isTablet(): Boolean {
    // The size class sits in a few bits of `screenLayout`, so the mask is applied before
    // comparing. Only LARGE and XLARGE count as a tablet.
    return resources.configuration.screenLayout and
        Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE ||
        resources.configuration.screenLayout and
        Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The key must be set before anything opens `AppDatabase`, so it comes before the layout and
    // the observers.
    AppDatabase.setKey(getSQLKey())

    setContentView(R.layout.activity_main)
    lifecycle.addObserver(InfoUtil)

    // Tablet layouts lock to sensor landscape and all others to sensor portrait, based on a
    // resource boolean rather than `isTablet`.
    requestedOrientation =
      if (resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    sharedPref = getSharedPreferences("Consors", Context.MODE_PRIVATE)
    networkBroadCastReceiver = NetworkBroadCastReceiver()
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_PHONE_STATE
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      // The stored value is recomputed on every create from the current grant state, so
      // "IsFirstLaunch" is true whenever the permission is not granted.
      sharedPref.edit().putBoolean("IsFirstLaunch", true).apply()
    } else {
      sharedPref.edit().putBoolean("IsFirstLaunch", false).apply()
    }
    // On first launch the permission is explained in a dialog before it is requested
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (sharedPref.getBoolean("IsFirstLaunch", true)) {
        val appPermissionDialog = Dialog(this, R.style.FullScreenDialogStyle)
        appPermissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so only its two buttons close it. The close button
        // finishes the activity without asking, so `setupObservers` never runs in that case.
        appPermissionDialog.setCancelable(false)
        appPermissionDialog.setContentView(R.layout.dialog_app_permission)
        val continueBtn = appPermissionDialog.findViewById<View>(R.id.continue_btn) as Button
        val closeBtn = appPermissionDialog.findViewById<View>(R.id.close_btn) as ImageView
        continueBtn.setOnClickListener {
          appPermissionDialog.dismiss()
          askForPermission(Manifest.permission.READ_PHONE_STATE)
        }
        closeBtn.setOnClickListener {
          appPermissionDialog.dismiss()
          finish()
        }
        appPermissionDialog.show()
      } else {
        askForPermission(Manifest.permission.READ_PHONE_STATE, null)
      }
    } else {
      askForPermission(Manifest.permission.READ_PHONE_STATE, null)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // A new intent delivered to the running activity is handled the same way as the launch intent,
    // carrying any payload to the view model.
    handleIntentMessage(intent)
  }

  /**
   * The receiver is registered here and unregistered in `onPause`, so connectivity changes are
   * reported only while the activity is in the foreground. Registration errors are ignored.
   */
  override fun onResume() {
    super.onResume()
    bottomSheetShown = false
    if (viewModelInitialized) mainViewModel.onActivityResumed()

    // A resume logs out when the view model asks for it, unless an intent payload was just
    // handled. Either way, the pending flag ends up false, so the next resume can log out again.
    if (!pendingIntentHandled && mainViewModel.isLogoutRequired()) {
      sendRequest(DoLogoutSdkModel())
      mainViewModel.setLogoutRequired(false)
    } else {
      pendingIntentHandled = false
    }
    NetworkBroadCastReceiver.setListener(this)
    try {
      registerReceiver(
        networkBroadCastReceiver,
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
      )
    } catch (e: Exception) {
    }
  }

  override fun onPause() {
    super.onPause()
    // Undoes `onResume`: it stops the receiver and closes any fingerprint sheet. Either step may
    // throw, for example when the receiver was never registered, and the exception is ignored.
    try {
      unregisterReceiver(networkBroadCastReceiver)
    } catch (e: Exception) {
    }
    try {
      bottomSheetManager.dismiss()
      bottomSheetShown = false
    } catch (e: Exception) {
    }
    if (viewModelInitialized) mainViewModel.onActivityPaused()
  }

  private fun handleIntentMessage(intent: Intent?) {
    // Two extras are read: "msg" as plain text and "message" as Base64 without line wraps. When
    // "message" is present it replaces "msg", and invalid Base64 leaves nothing to handle.
    var msg = intent?.extras?.get("msg")?.toString()?.trim()
    intent?.extras?.get("message")?.toString()?.let {
      msg = try {
        String(Base64.decode(it, Base64.NO_WRAP))
      } catch (e: IllegalArgumentException) {
        timber.log.Timber.d("message is not valid Base64")
        null
      }
    }
    intent?.flags =
      Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    timber.log.Timber.d("msg is %s", msg)
    msg?.let {
      // Non-JSON text, or JSON without "callerId", stops here. The other three keys are optional
      // and become empty strings when absent. For example, `{"callerId":"a","nonce":"n"}` forwards
      // an empty payload, nonce "n", caller "a" and an empty referrer.
      val json = try {
        JSONObject(it)
      } catch (e: JSONException) {
        timber.log.Timber.d("msg is not a valid JSON object")
        return
      }
      val callerId = try {
        json.getString("callerId")
      } catch (e: JSONException) {
        timber.log.Timber.d("msg has no callerId")
        return
      }
      val referrer = json.optString("referrer")
      val data = json.optString("qrCodePayload")
      val nonce = json.optString("nonce")
      timber.log.Timber.i("nonce $nonce")
      mainViewModel.handleQrPayload(
        data,
        nonce,
        callerId,
        referrer
      )
      // Marking the intent as handled and clearing the logout request keeps the following
      // `onResume` from logging out the session the payload needs.
      pendingIntentHandled = true
      mainViewModel.setLogoutRequired(false)
    }
  }

  //PinBottomSheetListener
  override fun onPinEntered(password: CharArray) {
    // Clears the sheet flag and acts on the event the sheet was opened for. A fingerprint toggle
    // enables biometrics with the entered PIN and shows a success popup, whose OK button tells the
    // view model. A change-PIN turns on fingerprint auth and sends the change with the flag true
    // and the entered password. Other actions are ignored.
    bottomSheetShown = false

    when (mainViewModel.bottomSheetEvent.value?.content?.action) {
      AppEvent.TOGGLE_FP_PIN_DIALOG -> {
        mainViewModel.enableBiometrics(password)
        InfoUtil.showPopUp(
          this,
          ShowPopup(
            title = resources.getString(R.string.pop_up_common_success_title),
            message = resources.getString(R.string.pop_up_fb_enabled),
            alertType = StatusType.SUCCESS,
            positiveText = "OK",
            positiveCallback = { alertDialog, _ ->
              alertDialog.dismiss()
              mainViewModel.onFingerprintEnabled()
            })
        )
      }

      AppEvent.CHANGE_PIN -> {
        mainViewModel.setFingerprintAuth(true)
        val bottomSheetModel =
          mainViewModel.bottomSheetEvent.value?.content as ChangePinBottomSheetModel
        bottomSheetModel.let {
          val oldPin = it.oldPin
          val newPin = it.newPin
          sendRequest(
            ChangePinWithFpSdkRequest(
              oldPin,
              newPin,
              true,
              password
            )
          )
        }
      }

      else -> {
      }
    }
  }

  private fun hideKeyboard() {
    // The root view's window token is used, so the soft keyboard is hidden whichever view has
    // focus.
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(
      window.decorView.rootView.windowToken,
      InputMethodManager.RESULT_UNCHANGED_SHOWN
    )
  }

  fun askForPermission(permission: String, callback: (() -> Unit)? = null) {
    // `askPermission` suspends until the user answers. When the permission is granted, the
    // optional callback and then `setupObservers` run on the main thread, and the push token is
    // fetched and stored in the view model.
    GlobalScope.launch {
      try {
        this@MainActivity.askPermission(permission)
        withContext(Dispatchers.Main) {
          callback?.invoke()
          setupObservers()
        }
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
          mainViewModel.setPushToken(it.token)
        }
      } catch (e: PermissionException) {
        // Forever-denied permissions are collected first, then the plain denials. A non-empty list
        // shows an error popup whose button opens the app settings and ends the process. An empty
        // list still starts the observers, while the callback runs only when the permission is
        // granted.
        val deniedPermissions = ArrayList<String>()
        if (e.hasDenied() || e.hasForeverDenied()) {
          for (deniedPermission in e.foreverDenied) {
            deniedPermissions.add(deniedPermission)
          }
          for (deniedPermission in e.denied) {
            deniedPermissions.add(deniedPermission)
          }
        }
        timber.log.Timber.d(deniedPermissions.size.toString())
        if (deniedPermissions.size > 0) {
          withContext(Dispatchers.Main) {
            InfoUtil.showPopUp(
              this@MainActivity,
              ShowPopup(
                title = resources.getString(R.string.pop_up_common_error_title),
                message = resources.getString(R.string.message_enable_permissions),
                alertType = StatusType.ERROR,
                positiveText = resources.getString(R.string.title_settings),
                positiveCallback = { alertDialog, _ ->
                  alertDialog.dismiss()
                  e.goToSettings()
                  finish()
                  exitProcess(0)
                }
              )
            )
          }
        } else {
          withContext(Dispatchers.Main) {
            setupObservers()
          }
        }
      }
    }
  }

  override fun onConnectivityChanged(isNetworkConnected: Boolean) {
    "isNetwork connected $isNetworkConnected".also { timber.log.Timber.i(it) }
    // The view model keeps a "network down" flag, so the connectivity state is inverted before it
    // is passed on.
    mainViewModel.setNetworkDown(!isNetworkConnected)
  }

  //RouterInterface
  override fun isLoggedIn(): Boolean = mainViewModel.isLocked()

  /** Shows the menu the information list was opened from: it is one screen back. */
  override fun showMenu() {
    // This goes through the throttled `setCounter`, so it pops nothing when called within one
    // second of another throttled pop.
    setCounter(1)
  }

  override fun goBack() {
    // Takes the same route as the hardware back key, including marking the back press in the view
    // model.
    onBackPressed()
  }

  /** Logs out (a screen left while its session is open). */
  override fun postCallback() {
    sendRequest(DoLogoutSdkModel())
  }

  /** Logs out: the one-time code's flow ends when its screen is left. */
  override fun resetCallback() {
    sendRequest(DoLogoutSdkModel())
  }

  override fun logoutClicked() {
    // The logout click, `postCallback`, `resetCallback` and `authOnLogout` all send the same
    // logout request.
    sendRequest(DoLogoutSdkModel())
  }

  /** The transaction is on screen: its answer's countdown starts. */
  override fun onTransactionShown() {
    startResendCountdown(AstSdkHandler.TRANSACTION_SECONDS)
  }

  override fun authOnHistoryRejected() {
    // The cancellation carries the text of the transaction on screen, which is empty when the
    // current model is neither an expandable nor a trans transaction model.
    sendRequest(TransactionSdkRequest(AstConfirmation.CANCEL, shownTransaction()))
  }

  override fun authOnHistoryConfirmed() {
    sendRequest(TransactionSdkRequest(AstConfirmation.OK, shownTransaction()))
  }

  override fun authOnLogout() {
    sendRequest(DoLogoutSdkModel())
  }

  /** The user accepted the transaction on [fragment]: the confirmation goes out. */
  override fun startTransactionProgress(fragment: Fragment) {
    sendRequest(TransactionSdkRequest(AstConfirmation.OK, shownTransaction()))
  }

  /** The user declined the transaction: the cancellation goes out with [message]. */
  override fun onAuthResult(message: String) {
    // Unlike the history callbacks, this sends the caller's message, not the text of the
    // transaction on screen.
    sendRequest(TransactionSdkRequest(AstConfirmation.CANCEL, message))
  }

  /** The text of the transaction on screen. */
  private fun shownTransaction(): String = when (val model = FragmentNavigator.currentFragmentModel) {
    is TransactionTypeExpandableModel -> model.transactionMessage
    is TransactionTypeTransModel -> model.otp
    else -> ""
  }
}
