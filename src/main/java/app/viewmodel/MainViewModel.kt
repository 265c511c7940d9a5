/*
 * Connects the screens to AstSdkHandler. Most members read or write a field of the handler, or
 * hand it a request through onDoAuthTransaction. A few keep state of their own: the paused and
 * resumed flags, the back press, the logout flag, the login detail, the QR payload and the nonce.
 * Activity lifecycle calls go through onActivityResumed and onActivityPaused, which set the local
 * flags and then resume or suspend the handler's sdk. Incoming calls enter at handleQrPayload,
 * which stores its inputs and then routes to processChallenge or sends a request directly. User
 * rows are read and written through UserRepository on coroutines.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.auth.callback.AuthTagE
import app.fragments.MenuFragment
import app.login.AstSdkHandler
import app.login.resumePendingLogin
import app.login.UserRepository
import d.a.a.navigation.AuthAction
import d.a.a.navigation.FlowAction
import app.sdk.model.DoChangeSdkStateModel
import app.sdk.model.ResetPinNavigationSdkRequest
import app.sdk.model.SdkRequest
import app.transaction.FlickerParser
import app.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainViewModel(
    private val astSdkHandler: AstSdkHandler,
    private val repository: UserRepository,
    application: Application
) : AndroidViewModel(application), AuthTagE {

    /**
     * Both flags start false. After the first lifecycle call, onActivityResumed and
     * onActivityPaused set them together, so they hold opposite values unless setPaused or
     * setResumed is called alone.
     */
    private var paused: Boolean = false
    fun setPaused(paused: Boolean) {
        this.paused = paused
    }
    private var resumed: Boolean = false
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    private val networkDown = MutableLiveData<Boolean>()
    /**
     * networkDown starts false so observers get a value
     * straight away. The SDK starts once, when MainActivity calls initSdk after the permission.
     */
    init {
        networkDown.value = false
    }
    /**
     * These hold the last values given to handleQrPayload. The nonce is read again only in the
     * app-to-app branch that has no payload.
     */
    private var qrPayload = ""
    private var nonce = ""
    fun isLocked() = astSdkHandler.loggedIn
    fun doRequest(sdkBaseSdkRequestModel : SdkRequest) {
        astSdkHandler.onDoAuthTransaction(sdkBaseSdkRequestModel)
    }

    fun resumeSdk(){
        // pauseSdk sets customFlowActive and this method clears it, so a pause followed by a
        // resume leaves it false.
        astSdkHandler.customFlowActive = false
        Timber.d("SDK - RESUME called")
        astSdkHandler.sdk.resume()
        // Only busy together with loginState NONE skips the pending login. For example, busy
        // false, or busy true with any other FlowAction, both reach the launch below.
        if(astSdkHandler.busy  && astSdkHandler.loginState == FlowAction.NONE) {
            Timber.d("SDK - RESUME run")
        } else {
            Timber.d("SDK - RESUME else")
            // The work runs on an IO thread, so resumeSdk returns before resumePendingLogin
            // finishes.
            GlobalScope.launch(Dispatchers.IO) {
                astSdkHandler.resumePendingLogin()
            }
        }
    }

    /**
     * These methods only reset the flags to false. Nothing in this class sets rFlag or pFlag to
     * true.
     */
    fun clearRFlag() {
        astSdkHandler.rFlag = false
    }

    fun clearPFlag() {
        astSdkHandler.pFlag = false
    }

    /**
     * Unlike the requests sent by processChallenge, this one carries a nonce.
     */
    fun postSdkState(splSdkState: FlowAction, otpNonce: String) {
        astSdkHandler.onDoAuthTransaction(DoChangeSdkStateModel(splSdkState, otpNonce))
    }
    fun setForgotPinType(forgotPinType: String) {
        astSdkHandler.forgotPinType = forgotPinType
    }

    fun setUserId(userId: String) {
        astSdkHandler.userId = userId
    }

    /**
     * Writes busy2, which is a different field from the busy that pauseSdk and resumeSdk test.
     */
    fun setSdkFlag(value: Boolean) {
        astSdkHandler.busy2 = value
    }
    fun getSdkToken() = astSdkHandler.sdkToken

    fun pauseSdk() {
        astSdkHandler.customFlowActive = true
        // customFlowActive is set even when busy is false. In that case the sdk is not suspended,
        // but the flag still reads true.
        if (astSdkHandler.busy) {
            Timber.d("SDK - PAUSE")
            astSdkHandler.sdk.suspend()
        }
    }

    /**
     * These getters read the handler on every access, so each observer gets whatever LiveData the
     * handler holds at that moment.
     */
    val activityEvent get() = astSdkHandler.deviceLiveData
    val infoEvent get() = astSdkHandler.userLiveData
    val infoDisplayEvent get() = astSdkHandler.transactionLiveData
    val bottomSheetEvent get() = astSdkHandler.statusLiveData
    val fragmentSwitchEvent get() = astSdkHandler.errorEvents
    fun isSdkReady() = astSdkHandler.autoLogin
    fun isSdkWaiting() = astSdkHandler.canExit
    fun onScreenReplaced() = astSdkHandler.onScreenReplaced()
    fun isKeyReady() = astSdkHandler.activating
    fun isQrEnabled() = astSdkHandler.shouldFetchPpl
    fun isRFlagSet() = astSdkHandler.rFlag
    fun isPFlagSet() = astSdkHandler.pFlag
    fun isOFlagSet() = astSdkHandler.oFlag
    fun getNetworkDownLiveData() = networkDown

    /**
     * Precondition: functionListener must be a MenuFragment here, because any other value makes
     * the cast throw.
     */
    fun onFingerprintToggleCancelled() {
        val menuFragment = astSdkHandler.functionListener as MenuFragment
        menuFragment.refreshLabels()

    }

    // caller ids: "1" app to app, "2" web to app, "3" pin reset
    fun processChallenge(
        callerId: String?,
        scrambledData: String
    ) {
        // Everything below runs only when the parsed code is not enabled. If enabled is true, no
        // request is sent and sessionParams stay unchanged.
        val pplCodeInfo = FlickerParser.parse(scrambledData)
        if (!pplCodeInfo.enabled) {
            // A null or unknown callerId sends no request but still reaches the sessionParams
            // writes below.
            when (callerId) {
                "1" -> astSdkHandler.onDoAuthTransaction(
                    DoChangeSdkStateModel(
                        FlowAction.APP_TO_APP_OTP_WITH_DATA
                    )
                )
                "2" -> astSdkHandler.onDoAuthTransaction(DoChangeSdkStateModel(FlowAction.WEB_TO_APP_WITH_DATA))
                "3" -> astSdkHandler.onDoAuthTransaction(ResetPinNavigationSdkRequest())
            }
            // sessionParams are written after the request is handed over. They hold the parsed
            // fields plus the raw fullCode under "challengeData".
            astSdkHandler.sessionParams = pplCodeInfo.toMap() as HashMap<String, String>
            astSdkHandler.sessionParams!!["challengeData"] = pplCodeInfo.fullCode
        }
    }

    fun setLoginDetail(loginDetail: AuthAction) {
        // The text form of the action is kept, so getLoginDetail returns "" until the first call.
        this.loginDetail = loginDetail.toString()
    }
    fun setNetworkDown(status : Boolean) {
        Timber.i("is Network down ${status}")
        // LiveData's value setter must run on the main thread, and observers get the new value at
        // once.
        networkDown.value = status}


    private var loginDetail = ""
    fun getLoginDetail() = loginDetail
    fun getQrPayload() = qrPayload
    /**
     * Suspends the caller until the repository query returns on an IO thread.
     */
    suspend fun getAllUsers(): List<User>  = withContext(Dispatchers.IO) {repository.getActivatedUsers() }
    fun enableBiometrics(encryptedPass : CharArray) {
        // The save runs on a background coroutine, so it may not have finished when this method
        // returns. The user is looked up by the handler's current sdkToken.
        GlobalScope.launch {
            val user = repository.getUser(astSdkHandler.sdkToken)
            repository.saveUser(user.copy(isBiometricEnabled = true, encryptedPassword = String(encryptedPass)))
        }
    }

    /**
     * Mirrors enableBiometrics but stores an empty encryptedPassword.
     */
    fun disableBiometrics() {
        GlobalScope.launch {
            val user = repository.getUser(astSdkHandler.sdkToken)
            repository.saveUser(user.copy(isBiometricEnabled = false, encryptedPassword = ""))
        }
    }
    fun onFingerprintEnabled() =
        (astSdkHandler.functionListener as MenuFragment).refreshMenu()

    fun initSdk() {
        // Runs on the main dispatcher and passes the Application as the context.
        GlobalScope.launch (Dispatchers.Main) {astSdkHandler.initSdk(getApplication<Application>())}
    }

    fun isPaused() = paused
    fun isResumed() = resumed


    fun handleQrPayload(
        qrPayLoad: String,
        nonce: String,
        callerId: String,
        referrer: String
    ) {

        // The inputs are stored before any branch runs, so getQrPayload reflects even calls whose
        // callerId matches no branch.
        qrPayload = qrPayLoad
        this.nonce        = nonce
        // The referrer is written into the handler's lastError field.
        astSdkHandler.lastError = referrer
        // Example: callerId "1" with an empty payload sends APP_TO_APP_OTP_WITHOUT_DATA with the
        // stored nonce.
        if (callerId == "1") {
            if (qrPayLoad.isNotEmpty()) {
                    processChallenge(callerId , qrPayLoad)
            } else astSdkHandler.onDoAuthTransaction(
                DoChangeSdkStateModel(
                    FlowAction.APP_TO_APP_OTP_WITHOUT_DATA,
                    this.nonce
                )
            )
        } else if (callerId == "2") {
            // Example: callerId "2" with an empty payload sends WEB_TO_APP_WITHOUT_DATA, which
            // carries no nonce.
            if (qrPayLoad.isNotEmpty()) {
                    processChallenge(callerId ,qrPayLoad)
            } else astSdkHandler.onDoAuthTransaction(
                DoChangeSdkStateModel(
                    FlowAction.WEB_TO_APP_WITHOUT_DATA
                )
            )
        } else if (callerId == "3" ) {
            // For "3", the payload is ignored even when it is not empty.
            astSdkHandler.onDoAuthTransaction(ResetPinNavigationSdkRequest())
        }

    }

    /** The network is down (the last value setNetworkDown gave). */
    val isNetworkDown get() = networkDown.value == true

    private var backPressed = false
    /** The user pressed back (MainActivity); the screens skip their logout-on-pause then. */
    val isBackPressed get() = backPressed
    fun setBackPressed(backPressed: Boolean) {
        this.backPressed = backPressed
    }

    /** The last OTP was made with a PIN given for it alone, without an open session. */
    fun isInstantPin() = astSdkHandler.oFlag

    fun hasPendingTransaction() = astSdkHandler.hasPendingTransaction()

    private var logoutRequired = false
    /** MainActivity logs out on its next resume while this is set (an app-to-app call clears it). */
    fun isLogoutRequired() = logoutRequired
    fun setLogoutRequired(logoutRequired: Boolean) {
        this.logoutRequired = logoutRequired
    }

    /**
     * The local flags change before the sdk is resumed, so isPaused and isResumed already show the
     * new state while resumeSdk runs.
     */
    fun onActivityResumed() {
        setPaused(false)
        setResumed(true)
        resumeSdk()
    }

    /**
     * The flags are set first here as well, before pauseSdk decides whether to suspend the sdk.
     */
    fun onActivityPaused() {
        setResumed(false)
        setPaused(true)
        pauseSdk()
    }

    private var fingerprintAuth = false
    /** The PIN of a PIN change came from the fingerprint sheet. */
    fun setFingerprintAuth(fingerprintAuth: Boolean) {
        this.fingerprintAuth = fingerprintAuth
    }

    /** Keeps the device's push token in every activated user's row. */
    fun setPushToken(token: String) {
        // Makes one setPushToken call per activated user. An empty list writes nothing.
        GlobalScope.launch {
            repository.getActivatedUsers().forEach { repository.setPushToken(it.userId, token) }
        }
    }

    /** A session is open, as the router's isLoggedIn answers. */
    fun isLoggedIn() = isLocked()

    /** The app is going to the background (its activity paused): a screen left that way logs nothing out. */
    fun isNavigatingAway() = isPaused()

    /** The screens' SDK flag (setSdkFlag), cleared by the menu once it shows. */
    fun setBusy(busy: Boolean) = setSdkFlag(busy)

    /** The forgot-PIN screen has said which flow it serves (setForgotPinType). */
    fun isForgotPinEnabled() = astSdkHandler.forgotPinType.isNotEmpty()
}
