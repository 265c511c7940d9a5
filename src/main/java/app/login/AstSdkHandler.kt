package app.login

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.auth.action.FlowAction
import app.config.AppDefaults
import app.language.TransactionType
import app.menu.model.IntroductionModel
import app.menu.model.UpdateModel
import app.menu.model.screen.AppToAppOtpWithoutDataFragmentModel
import app.menu.model.screen.AppToAppWithDataFragmentModel
import app.menu.model.screen.ChangeNameFragmentModel
import app.menu.model.screen.FragmentModel
import app.menu.model.screen.LoginPopupModel
import app.menu.model.screen.LoginSelectionFragmentModel
import app.menu.model.screen.MenuChangePinFragmentModel
import app.menu.model.screen.MenuDeleteUserFragmentModel
import app.menu.model.screen.MenuFragmentModel
import app.menu.model.screen.OtpWhenOnlineFragmentModel
import app.menu.model.screen.RefreshFragmentModel
import app.menu.model.screen.SecOpticOtpFragmentModel
import app.menu.model.screen.SecOpticQrFragmentModel
import app.menu.model.screen.SplashModel
import app.menu.model.screen.WebToAppOtpWithoutDataModel
import app.menu.model.screen.WebToAppWithDataModel
import app.sdk.model.ChangePinSdkRequest
import app.sdk.model.ChangePinWithFpSdkRequest
import app.sdk.model.ChangeUserAliasSdkRequest
import app.sdk.model.CustomChangeUserAliasSdkRequest
import app.sdk.model.CustomDeleteUserSdkRequest
import app.sdk.model.CustomFpToggleSdkRequest
import app.sdk.model.CustomOtpSdkRequest
import app.sdk.model.DoActivationSdkModel
import app.sdk.model.DoChangeSdkStateModel
import app.sdk.model.DoCustomPinChangeSdkModel
import app.sdk.model.DoCustomSecopticSdkModel
import app.sdk.model.DoDeactivateUserSdkModel
import app.sdk.model.DoFingerprintToggleSdkModel
import app.sdk.model.DoLoginForPinChangeResyncModel
import app.sdk.model.DoLoginForResyncFromOnlineSdkModel
import app.sdk.model.DoLoginForResyncSdkModel
import app.sdk.model.DoLoginForTransactionSdkModel
import app.sdk.model.DoLoginOtpWithDataSdkModel
import app.sdk.model.DoLoginOtpWithoutDataSdkModel
import app.sdk.model.DoLoginSdkModel
import app.sdk.model.DoLoginWebToAppWithDataSdkModel
import app.sdk.model.DoLoginWebToAppWithoutDataSdkModel
import app.sdk.model.DoLogoutForActivationSdkModel
import app.sdk.model.DoLogoutSdkModel
import app.sdk.model.PinRequiredSdkRequest
import app.sdk.model.SdkRequest
import app.sdk.model.SecopticSdkRequest
import app.sdk.model.SetUserIdForOfflineOtpGenSdkRequest
import app.sdk.model.SetUserIdForSecopticOfflineSdkRequest
import app.sdk.model.TransactionSdkRequest
import app.sdk.selrira.AstSdkHolder
import app.transaction.TransactionMapper
import app.ui.model.activation.ActivationChangeNameModel
import app.ui.model.transaction.TransactionDisplayModel
import app.ui.model.transaction.TransactionPinRequiredModel
import app.ui.model.transaction.TransactionTypeExpandableModel
import app.ui.model.transaction.TransactionTypeLoginModel
import app.ui.model.transaction.TransactionTypeOtherCaseModel
import app.ui.model.transaction.TransactionTypeTextModel
import app.ui.model.transaction.TransactionTypeTransModel
import app.ui.sheet.BottomSheetModel
import app.ui.sheet.ChangePinBottomSheetModel
import app.ui.sheet.FpTogglePinRequiredBottomSheetModel
import app.ui.state.AlertCallback
import app.ui.state.DialogRequest
import app.ui.state.ProgressBarModel
import app.ui.state.StatusType
import app.ui.state.TimerManager
import app.user.model.User
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R
import com.selrira.midapp.ast.api.AstOfflineFunctions
import com.selrira.midapp.ast.api.AstOfflineFunctionsListener
import com.selrira.midapp.ast.api.AstSdk
import com.selrira.midapp.ast.api.AstSdkListener
import com.selrira.midapp.ast.api.enums.AstCheckPinReason
import com.selrira.midapp.ast.api.enums.AstConfigParameter
import com.selrira.midapp.ast.api.enums.AstConfirmation
import com.selrira.midapp.ast.api.enums.AstConfirmationType
import com.selrira.midapp.ast.api.enums.AstConnectionState
import com.selrira.midapp.ast.api.enums.AstContextType
import com.selrira.midapp.ast.api.enums.AstDeviceType
import com.selrira.midapp.ast.api.enums.AstInformationKey
import com.selrira.midapp.ast.api.enums.AstMessageType
import com.selrira.midapp.ast.api.enums.AstPinReason
import com.selrira.midapp.ast.api.enums.AstPropertyOwner
import com.selrira.midapp.ast.api.enums.AstPropertySynchronizationDirection
import com.selrira.midapp.ast.api.enums.AstPropertyType
import com.selrira.midapp.ast.api.enums.AstStatus
import com.selrira.midapp.ast.api.enums.AstUrlBlockedReason
import com.squareup.moshi.Moshi
import d.a.a.navigation.ActivationSource
import d.a.a.navigation.AuthAction
import d.a.a.navigation.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import d.a.a.navigation.FlowAction as SdkState

/**
 * The app's side of the SDK: the SDK's listener and the dispatcher of every SdkRequest
 * (onDoAuthTransaction). It creates the SDK (initSdk), turns each request into its SDK call, keeps
 * the session (user, PIN, flow), stores activated users through sessionStore and turns the SDK's
 * callbacks into the screen models, progress, popups and bottom sheets the UI observes. SDK calls
 * are made on the main thread; the database is used on the IO dispatcher; every event reaches its
 * stream on the main thread, in order.
 */
class AstSdkHandler(val context: Context, val sessionStore: UserRepository) : AstSdkListener, AlertCallback {

    /** The SDK, created by initSdk. */
    lateinit var sdk: AstSdk

    /** Screens to show (MainActivity.showScreen). */
    val deviceLiveData = MutableLiveData<SingleEvent<FragmentModel>>()

    /** Progress shown or hidden. */
    val userLiveData = MutableLiveData<SingleEvent<ProgressBarModel>>()

    /** Popups (InfoUtil.showPopUp). */
    val transactionLiveData = MutableLiveData<SingleEvent<DialogRequest>>()

    /** Bottom sheets: the fingerprint prompts of a PIN change and of the fingerprint toggle. */
    val statusLiveData = MutableLiveData<SingleEvent<BottomSheetModel>>()

    /** Refreshes of the current screen. */
    val errorEvents = MutableLiveData<SingleEvent<RefreshFragmentModel>>()

    /** The user being activated, logged in or changed. */
    var userId = ""

    /** The logged-in (or last activated) user: the current active user. */
    var sdkToken = ""

    /** A session is open (a login ended well, until logout). */
    var loggedIn = false

    /** The SDK works (between onBusyBegin and onBusyEnd). */
    var busy = false

    /** Set by the screens when they hand the SDK a PIN; cleared when the session ends. */
    var busy2 = false

    /** A custom (menu) flow paused the SDK. */
    var customFlowActive = false

    /** The pending flow of another app or a web page (NONE when there is none). */
    var loginState = SdkState.NONE

    /** Resync needed: the offline OTP counter reached RESYNC_LIMIT. */
    var rFlag = false

    /** A pending flow asked for a login (DO_CHANGE_SDK_STATE). */
    var pFlag = false

    /** The last OTP was made without an open session. */
    var oFlag = false

    /** The SDK is initialised. */
    var autoLogin = false

    /** A flow the handler started waits for the SDK or for the user's answer to it. */
    var canExit = false

    /** An activation runs (until the user's alias is set). */
    var activating = false

    /** The pending flow brought challenge data. */
    var shouldFetchPpl = false

    /** The screen (the menu) that registered for function callbacks. */
    var functionListener: Any? = null

    /** The screen (the menu) that registered for router callbacks. */
    var routerListener: Any? = null

    /** The challenge's parameters and its "challengeData" (app-to-app and web-to-app with data). */
    var sessionParams: HashMap<String, String>? = null

    /** The referrer of the calling app or web page. */
    var lastError = ""

    var forgotPinType = ""

    /** A locked PIN ended the session. */
    var sessionLocked = false

    /** The update URL last opened. */
    var pendingUpdateUrl = ""

    private val main = Handler(Looper.getMainLooper())
    private var pin: CharArray? = null
    private var pendingPin: CharArray? = null
    private var pendingAction: FlowAction? = null
    private var userAlias = ""
    private var activationCode = ""
    private var encryptedPin = ""
    private var nonce = ""
    private var newPin: CharArray? = null
    private var newPinFp: String? = null
    private var newAlias: ActivationSource? = null
    private var aliasName = ""
    private var transaction: String? = null
    private var holdScreen = false
    private var pendingScreen: FragmentModel? = null
    private var resetting = false
    private var offline: AstOfflineFunctions? = null
    private var offlineUser = ""
    private var offlinePin: CharArray? = null
    private var offlineData: String? = null
    private var otpScreen: ((String, Int) -> FragmentModel)? = null
    /** A screen the router committed has not come in yet (onScreenReplaced). */
    private var replacing = false

    /** Holds the handler for the listeners of a confirm dialog. */
    class ConfirmDialog(val handler: AstSdkHandler)

    // ---- start, screens, session ----

    /** Creates the SDK with this handler as its listener, initialises it and shows the start page. */
    fun initSdk(application: Application) {
        sdk = AstSdkHolder.getOrCreateSdk(application, this)
        init(application)
        showStartPage()
    }

    /** (Re)initialises the SDK: the SDK's session ends. */
    fun init(context: Context) {
        sdk.exit(0)
        val version = AppDefaults.instance.version
        val build = version[2]
        sdk.init(context.resources.configuration.locales[0].language,
            byteArrayOf(version[0].toByte(), version[1].toByte(), (build shr 24).toByte(), (build shr 16).toByte(), (build shr 8).toByte(), build.toByte()),
            context.getString(R.string.app_name))
        autoLogin = true
    }

    fun getAppVersion(): String = AppDefaults.instance.version.joinToString(".")

    /** The start page: the activation choice without users, else the login choice (none while another app's or a web page's flow waits: its login shows). */
    fun showStartPage() = io {
        val users = sessionStore.countActivatedUsers()
        if (users > 0 && loginState != SdkState.NONE) return@io
        emit(deviceLiveData, if (users == 0) SplashModel() else LoginSelectionFragmentModel(AuthAction.LOGIN_TYPE_NORMAL))
    }

    /** Shows a screen. */
    fun postState(model: FragmentModel) = emit(deviceLiveData, model)

    fun showLoadingState(shown: Boolean) = emit(userLiveData, ProgressBarModel(shown))

    /** Shows the screen a flow held back until its info dialog was confirmed. */
    fun onDialogConfirmed() {
        pendingScreen?.let { pendingScreen = null; emit(deviceLiveData, it) }
    }

    /** The router committed a new screen: until it has come in, a logout the replaced screen's pause sends with no session open ends nothing. */
    fun onScreenReplaced() {
        replacing = true
        main.post { replacing = false }
    }

    /** A session PIN is held, so offline functions can run without a new login. */
    fun isOfflinePinAvailable(): Boolean = pin != null

    /** Ends the session: the PINs are wiped, the flow and the timers stop. */
    fun clearSession() {
        loggedIn = false
        pin?.fill('\u0000')
        pin = null
        pendingPin?.fill('\u0000')
        pendingPin = null
        pendingAction = null
        loginState = SdkState.NONE
        sessionParams = null
        transaction = null
        canExit = false
        busy2 = false
        activating = false
        resetOtpTimer()
        TimerManager.instance.reset()
    }

    /** Logs out (DoLogoutSdkModel with the reason). */
    fun logout(reason: FlowAction = FlowAction.DO_LOGOUT_NORMAL) = onDoAuthTransaction(DoLogoutSdkModel(reason))

    /** Resets the SDK while showing the message, then shows the start page. */
    fun resetSdk(message: String) {
        emit(userLiveData, ProgressBarModel(true, message))
        clearSession()
        init(context)
        showLoadingState(false)
        showStartPage()
    }

    /** Factory reset: deactivates and deletes every user, then shows the activation choice. */
    fun triggerReset() {
        showLoadingState(true)
        io {
            val ids = sessionStore.activatedUsers.map { it.userId }
            sessionStore.deleteAllUsers()
            onMain {
                resetting = true
                ids.forEach { sdk.doDeactivate(it) }
                resetting = false
                clearSession()
                showLoadingState(false)
                emit(deviceLiveData, SplashModel())
            }
        }
    }

    /** A countdown's tick: an open transaction whose time ran out is answered with TIMEOUT. */
    fun sendMessage(seconds: Int) {
        if (seconds == 0 && transaction != null) {
            sdk.doTransactionConfirmation(VD, AstConfirmation.TIMEOUT)
        }
    }

    // ---- requests ----

    /** Carries out a request of the screens. */
    fun onDoAuthTransaction(request: SdkRequest) {
        // a screen's background work (the activation's continue) hands its request to the main thread, where the SDK's answers touch the UI's state
        if (Looper.myLooper() != Looper.getMainLooper()) return onMain { onDoAuthTransaction(request) }
        Timber.d("request %s", request.requestType)
        when (request.requestType) {
            FlowAction.SUSPEND -> sdk.suspend()
            FlowAction.RESUME -> sdk.resume()
            FlowAction.DO_ACTIVATION -> (request as DoActivationSdkModel).run {
                activate(userId, userAlias, pin, encryptedPin, activationCode)
            }
            FlowAction.DO_LOGOUT_FOR_ACTIVATION -> (request as DoLogoutForActivationSdkModel).run {
                clearSession()
                init(context)
                activate(userId, userAlias, pin, encryptedPin, activationCode)
            }
            FlowAction.DO_LOGIN_NORMAL -> (request as DoLoginSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_NORMAL_FOR_TRANSACTION -> (request as DoLoginForTransactionSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_APP_TO_APP_WITH_DATA -> (request as DoLoginOtpWithDataSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_APP_TO_APP_WITHOUT_DATA -> (request as DoLoginOtpWithoutDataSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_WEB_TO_APP_WITH_DATA -> (request as DoLoginWebToAppWithDataSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_WEB_TO_APP_WITHOUT_DATA -> (request as DoLoginWebToAppWithoutDataSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_FOR_RESYNC -> (request as DoLoginForResyncSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_FOR_RESYNC_FROM_ONLINE -> (request as DoLoginForResyncFromOnlineSdkModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_LOGIN_FOR_CHANGE_PIN_RESYNC -> (request as DoLoginForPinChangeResyncModel).run { login(userId, pin, request.requestType) }
            FlowAction.DO_CUSTOM_CHANGE_PIN -> (request as DoCustomPinChangeSdkModel).run {
                withPin(userId, pin, LoginPopupModel(AuthAction.CHANGE_PIN)) { id, p -> login(id, p, request.requestType) }
            }
            FlowAction.DO_CUSTOM_DELETE_USER -> (request as CustomDeleteUserSdkRequest).run {
                withPin(userId, pin, LoginPopupModel(AuthAction.DELETE_USER)) { id, p -> login(id, p, request.requestType) }
            }
            FlowAction.DO_CUSTOM_CHANGE_USER_ALIAS -> (request as CustomChangeUserAliasSdkRequest).run {
                withPin(userId, pin, LoginPopupModel(AuthAction.CHANGE_NAME)) { id, p -> login(id, p, request.requestType) }
            }
            FlowAction.DO_CUSTOM_FP_TOGGLE -> (request as CustomFpToggleSdkRequest).let { toggle ->
                // the menu (its switch shows for the one activated user) hears how the toggle ends
                functionListener = toggle.listener
                io {
                    val id = sessionStore.activatedUsers.first().userId
                    onMain { login(id, toggle.pin, FlowAction.DO_CUSTOM_FP_TOGGLE) }
                }
            }
            FlowAction.DO_LOGOUT_NORMAL, FlowAction.DO_LOGOUT_ON_BG, FlowAction.DO_LOGOUT_FOR_SECOPTIC -> {
                // with no session open, the logout of a screen the router is replacing ends nothing: the new screen stays
                if (!loggedIn && replacing) return
                clearSession()
                init(context)
                when (request.requestType) {
                    FlowAction.DO_LOGOUT_NORMAL -> showStartPage()
                    FlowAction.DO_LOGOUT_FOR_SECOPTIC -> emit(deviceLiveData, SecOpticQrFragmentModel(false))
                    else -> {}
                }
            }
            FlowAction.DO_TRANSACTION -> {
                TimerManager.instance.reset()
                sdk.doTransactionConfirmation(VD, (request as TransactionSdkRequest).astConfirmation)
            }
            FlowAction.DO_PIN_REQUIRED -> (request as PinRequiredSdkRequest).run {
                sdk.doProvidePin(astConfirmation, password.copyOf())
            }
            FlowAction.DO_SET_USER_ID_FOR_OFFLINE_OTP_GEN -> (request as SetUserIdForOfflineOtpGenSdkRequest).run {
                generateOtp(userId, pin, null) { otp, counter -> OtpWhenOnlineFragmentModel(otp, counter, false, false) }
            }
            FlowAction.DO_CUSTOM_OTP -> (request as CustomOtpSdkRequest).run {
                withPin(userId, pin, LoginPopupModel(AuthAction.OTP)) { id, p ->
                    generateOtp(id, p, null) { otp, counter -> OtpWhenOnlineFragmentModel(otp, counter, isTriggeredFromMenu, isUserLoggedIn) }
                }
            }
            // the popup offers the user whose code shows
            FlowAction.DO_OTP_WHEN_ONLINE -> if (!isOfflinePinAvailable()) emit(deviceLiveData, LoginPopupModel(AuthAction.OTP, hashMapOf("userId" to offlineUser)))
            else generateOtp(sdkToken, pin, null) { otp, counter ->
                OtpWhenOnlineFragmentModel(otp, counter, true, loggedIn)
            }
            FlowAction.DO_REGENERATE_OTP_WEB_TO_APP_WITHOUT_DATA -> generateOtp(sdkToken, pin, null) { otp, _ ->
                WebToAppOtpWithoutDataModel(otp, lastError)
            }
            FlowAction.DO_CUSTOM_OTP_WITH_DATA -> (request as DoCustomSecopticSdkModel).run {
                withPin(userId, pin, LoginPopupModel(AuthAction.OTP_WITH_DATA, additionalData)) { id, p ->
                    generateOtp(id, p, additionalData["challengeData"]) { otp, _ ->
                        SecOpticOtpFragmentModel(true, additionalData, additionalData["formattedData"] ?: "", otp, true)
                    }
                }
            }
            FlowAction.DO_SET_USERID_FOR_SECOPTIC_OFFLINE -> (request as SetUserIdForSecopticOfflineSdkRequest).run {
                generateOtp(userId, pin, additionalData["challengeData"]) { otp, _ ->
                    SecOpticOtpFragmentModel(false, additionalData, additionalData["formattedData"] ?: "", otp, false)
                }
            }
            FlowAction.DO_SECOPTIC_WHEN_ONLINE, FlowAction.DO_SECOPTIC_WHEN_OFFLINE -> (request as SecopticSdkRequest).run {
                generateOtp(sdkToken, this@AstSdkHandler.pin, challengeData) { otp, _ ->
                    SecOpticOtpFragmentModel(isOnline, flickerDataAsMap, formattedData, otp, true)
                }
            }
            FlowAction.DO_ADD_USER, FlowAction.DO_POST_LOGIN_USER_ACTIVATION -> io {
                emit(deviceLiveData, SplashModel(sessionStore.countActivatedUsers()))
            }
            FlowAction.DO_TOGGLE_FP -> {
                val togglePin = (request as DoFingerprintToggleSdkModel).pin
                io { emit(statusLiveData, FpTogglePinRequiredBottomSheetModel(togglePin, currentUser()?.isBiometricEnabled == true)) }
            }
            FlowAction.DO_CHANGE_PIN -> (request as ChangePinSdkRequest).let { change ->
                io {
                    if (currentUser()?.isBiometricEnabled == true) {
                        emit(statusLiveData, ChangePinBottomSheetModel(change.oldPin, change.newPin))
                    } else {
                        onMain { changePin(change.oldPin, change.newPin, null) }
                    }
                }
            }
            FlowAction.DO_CHANGE_PIN_WITH_FP_REQUEST -> (request as ChangePinWithFpSdkRequest).run {
                changePin(oldPin, newPin, if (isBiometricsEnabled) String(encryptedPass) else "")
            }
            FlowAction.DO_CHANGE_USER_ALIAS -> (request as ChangeUserAliasSdkRequest).run {
                aliasName = userNameAlias
                newAlias = callerPageType
                sdk.doSetProperty(VD, AstPropertyOwner.OWNER_USER, ALIAS_PROPERTY, AstPropertyType.UTF8STRING, userNameAlias.toByteArray(Charsets.UTF_8))
            }
            FlowAction.FACTORY_RESET -> triggerReset()
            FlowAction.DELETE_USER -> sdk.doDeactivate(sdkToken)
            FlowAction.DO_CHANGE_SDK_STATE -> (request as DoChangeSdkStateModel).run {
                loginState = sdkState
                if (extraData.isNotEmpty()) nonce = extraData
                shouldFetchPpl = sdkState == SdkState.APP_TO_APP_OTP_WITH_DATA || sdkState == SdkState.WEB_TO_APP_WITH_DATA
                pFlag = true
                io { resumePendingLogin() }
            }
            FlowAction.DO_OTP_OFFLINE -> emit(deviceLiveData, LoginPopupModel(AuthAction.OTP))
            // before the SDK starts (a request in the launcher intent) its start shows the start page
            FlowAction.DO_RESET_PIN_NAVIGATION -> if (autoLogin) showStartPage()
            else -> Timber.w("request %s not handled", request.requestType)
        }
    }

    private fun activate(userId: String, alias: String, pin: CharArray, encrypted: CharArray, code: CharArray) {
        this.userId = userId
        userAlias = alias
        activationCode = String(code)
        encryptedPin = String(encrypted)
        pendingPin = pin.copyOf()
        pendingAction = FlowAction.DO_ACTIVATION
        activating = true
        canExit = true
        showLoadingState(true)
        sdk.doActivation(VD, pin.copyOf(), userId, code.copyOf())
    }

    private fun login(userId: String, pin: CharArray, action: FlowAction) {
        this.userId = userId
        pendingPin = pin.copyOf()
        pendingAction = action
        canExit = true
        sdk.doLogin(VD, pin.copyOf(), userId)
    }

    /** Runs [action] with the request's user (else the session's) and PIN; without a PIN, the session's, else [popup] asks for user and PIN. */
    private fun withPin(userId: String, pin: CharArray, popup: LoginPopupModel, action: (String, CharArray) -> Unit) {
        val usable = pin.takeIf { it.isNotEmpty() } ?: this.pin
        if (usable == null) emit(deviceLiveData, popup) else action(userId.ifEmpty { sdkToken }, usable)
    }

    private fun changePin(oldPin: CharArray, newPin: CharArray, fingerprintPin: String?) {
        this.newPin = newPin.copyOf()
        newPinFp = fingerprintPin
        sdk.doPinChange(VD, oldPin.copyOf(), newPin.copyOf())
    }

    /** Sets the user, runs the OTP generation with the PIN over the data, then shows screen(otp, counter). */
    private fun generateOtp(userId: String, pin: CharArray?, data: String?, screen: (String, Int) -> FragmentModel) {
        offlineUser = userId
        offlinePin = pin?.copyOf()
        offlineData = data
        otpScreen = screen
        canExit = true
        sdk.doSetUserId(userId)
    }

    /** The screen after a login that ended well, by the request that started it. */
    private fun afterLogin(action: FlowAction?) {
        val params = sessionParams ?: HashMap()
        // a menu flow waits on its screen (isSdkWaiting) until the session ends
        if (action in MENU_FLOWS) canExit = true
        when (action) {
            FlowAction.DO_ACTIVATION -> emit(deviceLiveData, ActivationChangeNameModel().apply {
                userId = this@AstSdkHandler.userId
                userAlias = this@AstSdkHandler.userAlias
                actCode = activationCode
                // the user is activated and logged in: the name screen sends the name to the SDK, then the menu shows
                callerPage = ActivationSource.FROM_POST_LOGIN_MENU
            })
            FlowAction.DO_LOGIN_APP_TO_APP_WITH_DATA -> generateOtp(userId, pin, params["challengeData"]) { otp, _ ->
                AppToAppWithDataFragmentModel(otp, params, lastError)
            }
            FlowAction.DO_LOGIN_APP_TO_APP_WITHOUT_DATA -> generateOtp(userId, pin, null) { otp, _ ->
                AppToAppOtpWithoutDataFragmentModel(otp, nonce, lastError)
            }
            FlowAction.DO_LOGIN_WEB_TO_APP_WITH_DATA -> generateOtp(userId, pin, params["challengeData"]) { otp, _ ->
                WebToAppWithDataModel(otp, params, lastError)
            }
            FlowAction.DO_LOGIN_WEB_TO_APP_WITHOUT_DATA -> generateOtp(userId, pin, null) { otp, _ ->
                WebToAppOtpWithoutDataModel(otp, lastError)
            }
            FlowAction.DO_LOGIN_FOR_RESYNC, FlowAction.DO_LOGIN_FOR_RESYNC_FROM_ONLINE, FlowAction.DO_LOGIN_FOR_CHANGE_PIN_RESYNC -> {
                offlinePin = pin?.copyOf()
                offlineFunctions().doGetReSynchronizationData()
            }
            FlowAction.DO_CUSTOM_CHANGE_PIN -> emit(deviceLiveData, MenuChangePinFragmentModel())
            FlowAction.DO_CUSTOM_DELETE_USER -> emit(deviceLiveData, MenuDeleteUserFragmentModel())
            FlowAction.DO_CUSTOM_FP_TOGGLE -> pin?.copyOf()?.let { togglePin ->
                // the toggle's login only checks the PIN: its session ends, as the login choice the menu returns to holds none
                clearSession()
                init(context)
                io { emit(statusLiveData, FpTogglePinRequiredBottomSheetModel(togglePin, currentUser()?.isBiometricEnabled == true)) }
            }
            FlowAction.DO_CUSTOM_CHANGE_USER_ALIAS -> io {
                emit(deviceLiveData, ChangeNameFragmentModel(userId, currentUser()?.userAlias ?: userId, "", ActivationSource.FROM_POST_LOGIN_MENU))
            }
            else -> emit(deviceLiveData, MenuFragmentModel(LoginState.POST_LOGIN_ONLINE))
        }
    }

    private fun transactionScreen(message: String): FragmentModel {
        val data = try {
            TransactionMapper.mapTransaction(message, AppDefaults.instance.languages[0])
        } catch (e: RuntimeException) {
            // not a transaction JSON (or one without the texts it needs)
            null
        }
        return when (data?.type) {
            // other JSON is display data (TransactionDisplayFragment lists it, or shows the raw
            // text of one that does not parse); plain text, and JSON with no display data, shows as it is
            null -> if (message.trimStart().startsWith("{") && !withoutDisplayData(message)) TransactionDisplayModel().apply { transactionMessage = message }
                else TransactionTypeTextModel(message)
            TransactionType.LOGIN -> TransactionTypeLoginModel(message)
            // a payment that limits its rows (functionality.expandableCount) gets the expander;
            // one without shows every row on the transfer screen
            TransactionType.PAYMENT -> if (TransactionMapper.expandableCount(message) > 0) TransactionTypeExpandableModel(message)
                else TransactionTypeTransModel(message, HashMap(), "")
            TransactionType.OTHER -> TransactionTypeOtherCaseModel(message)
        }
    }

    /** JSON that parses as display data (IntroductionModel) but holds none of its fields: the display screen would list nothing. */
    private fun withoutDisplayData(message: String) = runCatching {
        Moshi.Builder().build().adapter(IntroductionModel::class.java).run { toJson(fromJson(message.trim())) == "{}" }
    }.getOrDefault(false)

    private fun offlineFunctions(): AstOfflineFunctions = offline ?: sdk.getOfflineFunctions(offlineListener).also { offline = it }

    // ---- popups ----

    /** An error popup: a wrong PIN tells the tries left; its button refreshes, starts over or logs out. */
    private fun showError(status: AstStatus, triesLeft: Int = -1, button: ((android.app.AlertDialog, Int) -> Unit)? = null) {
        val res = context.resources
        val storeUrl = STORE_URL + context.packageName
        val (message, callback) = when (status) {
            AstStatus.INVALID_PIN -> res.getString(R.string.pop_up_error_message_wrong_pin, triesLeft) to ErrorDialogClickListener(1, this)
            AstStatus.PIN_BLOCKED, AstStatus.LOCKED_USER -> res.getString(R.string.pop_up_error_message_pin_blocked) to ErrorDialogClickListener(2, this)
            AstStatus.UPDATE_NECESSARY -> res.getString(R.string.pop_up_error_message_sdk, status.name) to
                OpenStoreUrlListener(UpdateModel(true, storeUrl, null, 0), this, storeUrl)
            else -> res.getString(R.string.pop_up_error_message_sdk, status.name) to ErrorDialogClickListener(0, this)
        }
        emit(transactionLiveData, DialogRequest.ShowPopup(res.getString(R.string.pop_up_common_error_title), message, StatusType.ERROR,
            res.getString(R.string.pop_up_error_positive_button), button ?: callback))
    }

    // ---- SDK callbacks ----

    override fun getAppConfigParameter(parameter: AstConfigParameter): Any? = when (parameter) {
        AstConfigParameter.ALLOWED_HOST_DEVICES -> ".*"
        AstConfigParameter.CERTIFICATE_POLICY -> "software"
        AstConfigParameter.CONNECTION_RETRY_COUNTER -> 3
        AstConfigParameter.CONNECTION_RETRY_INTERVAL -> 5
        AstConfigParameter.SERVER_BUSY_TIMEOUT -> 30
        AstConfigParameter.USE_DEVICE_NAME_HARDWARE, AstConfigParameter.USE_DEVICE_NAME_SOFTWARE -> false
        AstConfigParameter.ALLOW_OFFLINE_PIN_VERIFICATION -> true
        AstConfigParameter.BLUETOOTH_DISABLE_TIMEOUT -> 30
        else -> null
    }

    override fun appExit(status: Int) {
        clearSession()
        autoLogin = false
    }

    override fun onBusyBegin() {
        busy = true
        showLoadingState(true)
    }

    override fun onBusyEnd() {
        busy = false
        showLoadingState(false)
    }

    override fun onActivationBegin(deviceType: AstDeviceType) = log("onActivationBegin")

    override fun onActivationEnd(deviceType: AstDeviceType, status: AstStatus) {
        showLoadingState(false)
        if (status != AstStatus.OK) {
            clearSession()
            showError(status, button = DialogClickListener(0, this))
            return
        }
        val user = User(userId, userAlias, isBiometricRegistered = encryptedPin.isNotEmpty(), isBiometricEnabled = encryptedPin.isNotEmpty(),
            encryptedPassword = encryptedPin, isActivated = true, activatedOn = System.currentTimeMillis().toString())
        sdkToken = userId
        io { sessionStore.insertUser(user) }
    }

    override fun onLoginBegin(deviceType: AstDeviceType, requestData: List<String>) {
        val loginPin = pendingPin
        if (loginPin != null) {
            sdk.doLogin(deviceType, loginPin.copyOf(), userId)
        } else {
            showStartPage()
        }
    }

    override fun onLoginEnd(deviceType: AstDeviceType, status: AstStatus, dataContainer: String?, message: String?, retriesRemaining: Int, waitTime: Int) {
        val action = pendingAction
        val loginPin = pendingPin
        pendingPin = null
        pendingAction = null
        canExit = false
        if (status != AstStatus.OK && status != AstStatus.UPDATE_AVAILABLE) {
            loginPin?.fill('\u0000')
            loggedIn = false
            if (action == FlowAction.DO_ACTIVATION) activating = false
            if (status == AstStatus.PIN_BLOCKED || status == AstStatus.LOCKED_USER) sessionLocked = true
            showError(status, retriesRemaining)
            return
        }
        loggedIn = true
        sessionLocked = false
        sdkToken = userId
        pin?.fill('\u0000')
        pin = loginPin
        io { markUserLoggedIn() }
        if (status == AstStatus.UPDATE_AVAILABLE) {
            holdScreen = true
            val storeUrl = STORE_URL + context.packageName
            emit(transactionLiveData, DialogRequest.ShowPopup("", context.getString(R.string.pop_up_info_update_available), StatusType.INFO,
                "OK", DialogClickListener(1, this), "Update", { dialog: android.app.AlertDialog, which: Int ->
                    // the held screen shows after Update too, as after OK
                    OpenStoreUrlListener(UpdateModel(true, storeUrl, null, 0), this, storeUrl)(dialog, which)
                    onDialogConfirmed()
                }))
        }
        afterLogin(action)
    }

    override fun onTransactionBegin(deviceType: AstDeviceType, message: String, confirmationType: AstConfirmationType) {
        transaction = message
        canExit = true
        onMain {
            TimerManager.instance.setListener(this)
            startResendCountdown(TRANSACTION_SECONDS)
        }
        emit(deviceLiveData, transactionScreen(message))
    }

    override fun onTransactionEnd(deviceType: AstDeviceType, status: AstStatus) {
        transaction = null
        canExit = false
        onMain { TimerManager.instance.reset() }
        when (status) {
            AstStatus.OK, AstStatus.USER_CANCEL ->
                emit(deviceLiveData, MenuFragmentModel(if (loggedIn) LoginState.POST_LOGIN_ONLINE else LoginState.PRE_LOGIN_ONLINE))
            AstStatus.USER_CONFIRMATION_TIMEOUT -> logout()
            // told at onPinRequiredEnd
            AstStatus.INVALID_PIN, AstStatus.PIN_BLOCKED -> {}
            else -> showError(status)
        }
    }

    override fun onPinRequiredBegin(deviceType: AstDeviceType, pinReasonFlags: AstPinReason) = io {
        val user = currentUser()
        emit(deviceLiveData, TransactionPinRequiredModel(sdkToken, user?.isBiometricEnabled == true, user?.encryptedPassword ?: ""))
    }

    override fun onPinRequiredEnd(deviceType: AstDeviceType, status: AstStatus, retriesRemaining: Int) {
        if (status != AstStatus.OK && status != AstStatus.USER_CANCEL) showError(status, retriesRemaining)
    }

    override fun onPinChangeBegin(deviceType: AstDeviceType, status: AstStatus) = log("onPinChangeBegin", status)

    override fun onPinChangeEnd(deviceType: AstDeviceType, status: AstStatus, retriesRemaining: Int) {
        val changed = newPin
        val fingerprintPin = newPinFp
        newPin = null
        newPinFp = null
        if (status != AstStatus.OK) {
            changed?.fill('\u0000')
            showError(status, retriesRemaining)
            return
        }
        pin?.fill('\u0000')
        pin = changed
        userId = sdkToken
        io {
            if (fingerprintPin.isNullOrEmpty()) {
                resetUserCredentials()
            } else {
                sessionStore.saveUser(sessionStore.getUser(userId).copy(isBiometricEnabled = true, encryptedPassword = fingerprintPin))
            }
            emit(deviceLiveData, MenuFragmentModel(LoginState.POST_LOGIN_ONLINE))
        }
    }

    override fun onSetPropertyBegin(deviceType: AstDeviceType, status: AstStatus) = log("onSetPropertyBegin", status)

    override fun onSetPropertyEnd(deviceType: AstDeviceType, status: AstStatus, localProgressPercent: Int, serverProgressPercent: Int) {
        val source = newAlias ?: return
        newAlias = null
        if (status != AstStatus.OK) {
            showError(status)
            return
        }
        val alias = aliasName
        val id = sdkToken
        io {
            sessionStore.getUser(id)?.let { sessionStore.saveUser(it.copy(userAlias = alias, isActivationPropertiesSet = true)) }
            onMain {
                if (source == ActivationSource.FROM_PRE_ACTIVATION) {
                    clearSession()
                    reinitialize()
                    showStartPage()
                } else {
                    emit(deviceLiveData, MenuFragmentModel(LoginState.POST_LOGIN_ONLINE))
                }
            }
        }
    }

    override fun onSetUserIdEnd(status: AstStatus) {
        if (otpScreen == null) return
        if (status != AstStatus.OK) {
            otpScreen = null
            canExit = false
            showError(status)
            return
        }
        offlineFunctions().doGenerateOtp(offlineData?.toByteArray(Charsets.UTF_8))
    }

    override fun onDeactivateEnd(status: AstStatus, header: List<String>) {
        if (resetting) return
        if (status != AstStatus.OK) {
            showError(status)
            return
        }
        clearSession()
        io {
            header.forEach { sessionStore.deleteUser(it) }
            showStartPage()
        }
    }

    override fun onAlert(deviceType: AstDeviceType, failures: Int, maxFailures: Int) = log("onAlert", failures, maxFailures)
    override fun onCertificateDataAvailable(deviceType: AstDeviceType, certificateData: ByteArray) = log("onCertificateDataAvailable")
    override fun onConnectHwDeviceEnd(status: AstStatus) = log("onConnectHwDeviceEnd", status)
    override fun onDetectHwDevicesEnd(status: AstStatus, devices: List<String>) = log("onDetectHwDevicesEnd", status, devices)
    override fun onDeviceConnection(deviceType: AstDeviceType, connectionState: AstConnectionState) = log("onDeviceConnection", connectionState)
    override fun onDisconnectHwDeviceEnd(status: AstStatus) = log("onDisconnectHwDeviceEnd", status)
    override fun onDisplayMessage(deviceType: AstDeviceType, message: String, messageType: AstMessageType) = log("onDisplayMessage", message, messageType)
    override fun onGetPropertyBegin(deviceType: AstDeviceType, status: AstStatus) = log("onGetPropertyBegin", status)
    override fun onGetPropertyEnd(deviceType: AstDeviceType, status: AstStatus, buffer: ByteArray?, propertyType: AstPropertyType?, propertyId: Int, index: Int) =
        log("onGetPropertyEnd", status)
    override fun onInfoHardwareDisplayMessageBegin() = log("onInfoHardwareDisplayMessageBegin")
    override fun onInfoHardwareDisplayMessageEnd() = log("onInfoHardwareDisplayMessageEnd")
    override fun onInfoHardwareTransactionBegin() = log("onInfoHardwareTransactionBegin")
    override fun onInfoHardwareTransactionEnd() = log("onInfoHardwareTransactionEnd")
    override fun onInformationAvailable(contextType: AstContextType, informationKey: AstInformationKey, informationValue: Any?) =
        log("onInformationAvailable", contextType, informationKey)
    override fun onPinUnblockBegin() = log("onPinUnblockBegin")
    override fun onPinUnblockEnd(status: AstStatus, pukRetriesRemaining: Int) = log("onPinUnblockEnd", status)
    override fun onPropertySynchronization(propertyName: String, propertyOwner: AstPropertyOwner, direction: AstPropertySynchronizationDirection, status: AstStatus) =
        log("onPropertySynchronization", propertyName, status)
    override fun onReActivationEnd(status: AstStatus) = log("onReActivationEnd", status)
    override fun onRegisterMessagingEnd(status: AstStatus) = log("onRegisterMessagingEnd", status)
    override fun onRegisterOfflineFunctionsEnd(status: AstStatus) = log("onRegisterOfflineFunctionsEnd", status)
    override fun onReport(deviceType: AstDeviceType, reportFlags: Int) = log("onReport", reportFlags)
    override fun onServerConnection(deviceType: AstDeviceType, connectionState: AstConnectionState) = log("onServerConnection", connectionState)
    override fun onTransactionBlockBegin(deviceType: AstDeviceType, numberOfMessages: Int) = log("onTransactionBlockBegin", numberOfMessages)
    override fun onTransactionBlockEnd(deviceType: AstDeviceType) = log("onTransactionBlockEnd")
    override fun onTransportPinBegin(reason: AstCheckPinReason) = log("onTransportPinBegin", reason)
    override fun onTransportPinEnd(status: AstStatus) = log("onTransportPinEnd", status)
    override fun onUrlBlocked(blockedUrl: String, reason: AstUrlBlockedReason) = log("onUrlBlocked", blockedUrl, reason)

    /** The offline functions' answers: the PIN they ask for, the OTP and the resync data. */
    private val offlineListener = object : AstOfflineFunctionsListener {
        override fun onProvidePinBegin() {
            val offlinePin = offlinePin
            if (offlinePin == null) {
                offlineFunctions().doProvidePin(AstConfirmation.CANCEL, ByteArray(0))
            } else {
                offlineFunctions().doProvidePin(AstConfirmation.OK, String(offlinePin).toByteArray(Charsets.UTF_8))
            }
        }

        override fun onProvidePinEnd(status: AstStatus, allTriesLeft: Int, maxAllTries: Int) {
            offlinePin?.fill('\u0000')
            offlinePin = null
            if (status != AstStatus.OK) {
                otpScreen = null
                canExit = false
                showError(status, allTriesLeft)
            }
        }

        override fun onGenerateOtpEnd(status: AstStatus, otp: String?) {
            val screen = otpScreen ?: return
            otpScreen = null
            // the flow waits on the code's screen (isSdkWaiting) until the session ends
            if (status != AstStatus.OK || otp == null) {
                canExit = false
                showError(status)
                return
            }
            val id = offlineUser
            oFlag = !loggedIn
            io {
                sessionStore.incrementResyncCounter(id)
                val counter = sessionStore.getResyncCounter(id)
                rFlag = counter >= RESYNC_LIMIT
                emit(deviceLiveData, screen(otp, counter))
            }
        }

        override fun onGenerateSecureSequenceEnd(status: AstStatus, secureSequence: ByteArray?) = log("onGenerateSecureSequenceEnd", status)

        override fun onGetReSynchronizationDataEnd(status: AstStatus, reSynchronizationData: String?, triesLeft: Int) {
            if (status != AstStatus.OK) {
                showError(status, triesLeft)
                return
            }
            val id = sdkToken
            io {
                sessionStore.resetResyncCounter(id)
                rFlag = false
                emit(deviceLiveData, MenuFragmentModel(LoginState.POST_LOGIN_ONLINE))
            }
        }
    }

    // ---- helpers ----

    private fun currentUser(): User? = sessionStore.getUser(sdkToken)

    private fun <T> emit(stream: MutableLiveData<SingleEvent<T>>, value: T) {
        if (stream === deviceLiveData && holdScreen) {
            holdScreen = false
            @Suppress("UNCHECKED_CAST")
            pendingScreen = value as FragmentModel
            return
        }
        // a screen that comes after the held one stands in its place
        if (stream === deviceLiveData) pendingScreen = null
        main.post { stream.value = SingleEvent(value) }
    }

    private fun io(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { block() }
    }

    private fun onMain(block: () -> Unit) {
        main.post(block)
    }

    private fun log(callback: String, vararg args: Any?) {
        Timber.d("%s %s", callback, args.contentToString())
    }

    companion object {
        val VD = AstDeviceType.VIRTUALDEVICE

        /** The user property that holds the alias. */
        const val ALIAS_PROPERTY = "alias"

        /** The seconds a transaction waits for its answer. */
        const val TRANSACTION_SECONDS = 120

        /** Offline OTPs after which a resync is due. */
        const val RESYNC_LIMIT = 18

        /** The menu's flows that log in first, then wait on their screen. */
        val MENU_FLOWS = setOf(FlowAction.DO_CUSTOM_CHANGE_PIN, FlowAction.DO_CUSTOM_DELETE_USER, FlowAction.DO_CUSTOM_CHANGE_USER_ALIAS)

        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }

    /** A transaction waits for the user's answer (between onTransactionBegin and onTransactionEnd). */
    fun hasPendingTransaction(): Boolean = transaction != null
}
