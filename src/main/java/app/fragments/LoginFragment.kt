/*
 * Runs a login form where the user picks an account from a spinner and types a PIN or password,
 * and can also use a fingerprint bottom sheet. startLogin wraps the chosen user id and password in
 * the SDK request model that matches the login purpose, then passes it to the host activity's
 * showDialog. showFingerprintPrompt opens the bottom sheet in decrypt mode. The sheet reports back
 * through onPinEntered, onAuthFailed and onAuthCancelled, and a PIN received there goes into
 * startLogin. The flags isPaused, isAuthInProgress and isLocked decide whether a prompt may open.
 * onCreateView must set binding, bottomSheet and listener before onActivityCreated and onResume
 * use them.
 */
package app.fragments

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.mcbbank.mcb2faapps.R
import app.biometric.isBiometricAvailable
import app.databinding.BaseFormBinding
import app.databinding.LoginFormBinding
import app.interfaces.RouterInterface
import d.a.a.navigation.LoginPurpose
import app.sdk.model.DoLoginForResyncFromOnlineSdkModel
import app.sdk.model.DoLoginForResyncSdkModel
import app.sdk.model.DoLoginForTransactionSdkModel
import app.sdk.model.DoLoginOtpWithDataSdkModel
import app.sdk.model.DoLoginOtpWithoutDataSdkModel
import app.sdk.model.DoLoginWebToAppWithDataSdkModel
import app.sdk.model.DoLoginWebToAppWithoutDataSdkModel
import app.ui.state.MaskedPasswordTransformation
import app.viewmodel.CustomLoginViewModel
import app.viewmodel.MainViewModel
import fingerprint.crypto.FingerprintHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LoginFragment : Fragment(), FingerprintBottomSheet.PinBottomSheetListener, ViewTreeObserver.OnGlobalLayoutListener {
    companion object Factory {
        /**
         * Stores the purpose, internet flag and extra data under the same keys that myViewModel's
         * parametersOf reads back, so the two places must use matching key strings.
         */
        fun getInstance(loginReason: LoginPurpose, requiresInternet: Boolean, additionalData: HashMap<String, String>): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putSerializable(
                    "key_login_reason",
                    loginReason
            )
            args.putBoolean("key_requires_internet", requiresInternet)
            args.putSerializable("key_additional_data", additionalData)
            fragment.arguments = args
            return fragment
        }

        /**
         * These static accessors give code outside the class access to private members. binding
         * and listener are lateinit, so they throw if read before onCreateView.
         */
        @JvmStatic
        fun getViewModel(fragment: LoginFragment) = fragment.myViewModel

        @JvmStatic
        fun getListener(fragment: LoginFragment) = fragment.listener

        @JvmStatic
        fun getBinding(fragment: LoginFragment) = fragment.binding

        @JvmStatic
        fun getUserIds(fragment: LoginFragment) = fragment.userIds

        @JvmStatic
        fun startFingerprintPrompt(fragment: LoginFragment, password: CharArray) = fragment.showFingerprintPrompt(password)
    }

    private lateinit var binding: LoginFormBinding
    private val myViewModel by viewModel<CustomLoginViewModel> {
        // The parameters are passed in a fixed order: reason, internet flag, additional data. If
        // arguments is null, each of the three is null.
        parametersOf(
                arguments?.getSerializable("key_login_reason"),
                arguments?.getBoolean("key_requires_internet"),
                arguments?.getSerializable("key_additional_data")
        )
    }
    lateinit var mainViewModel: MainViewModel
    private lateinit var listener: RouterInterface
    /**
     * Holds one id per spinner position, because startLogin indexes it by selectedItemPosition. An
     * empty list, or one out of step with the spinner, throws there.
     */
    private val userIds: MutableList<String> = arrayListOf()
    private lateinit var bottomSheet: FingerprintBottomSheet
    private var isAuthInProgress = false
    @JvmField var isPaused = false
    /**
     * Copied from myViewModel.biometricsAllowed on every prompt attempt. True blocks the prompt.
     */
    private var isLocked = false
    /**
     * Passing null to removeCallbacksAndMessages in onPause drops every pending callback and
     * message on this handler.
     */
    @JvmField val handler = Handler()

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onPause() {
        // Set before anything else, so a prompt request arriving during pause returns early.
        isPaused = true
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        myViewModel.reset()
        // Errors from dismissing a sheet that was never shown, or from removing the listener, are
        // swallowed so that onPause always finishes.
        try {
            bottomSheet.dismiss()
            // Stops keyboard tracking while paused. The next touch on the input field registers it
            // again.
            binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
        // Clearing isAuthInProgress here lets a new fingerprint prompt open after resuming.
        myViewModel.reset()
        isAuthInProgress = false
        // Only devices with an enrolled fingerprint keep the fingerprint button; on those, biometrics
        // are also switched off when FingerprintHelper(...).isAvailable() is false.
        if (!isBiometricAvailable(requireContext())) binding.flagIcon.visibility = View.GONE
        if (isBiometricAvailable(requireContext()) && !FingerprintHelper(requireContext()).isAvailable()) {
            binding.flagIcon.visibility = View.GONE
            myViewModel.disableBiometrics()
        }

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = myViewModel
        // A lifecycle owner is needed so that LiveData-bound views in the layout update.
        binding.lifecycleOwner = this
        myViewModel.updateSpinnerVisibility()
        // activity!! throws if the fragment is detached. The MainViewModel instance is shared with
        // the host activity.
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)

        // Logged-in users get a numeric keyboard; everyone else keeps the layout's input type.
        if (listener.isLoggedIn()) {
            binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.inputField.transformationMethod = MaskedPasswordTransformation()
        binding.userSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Switching to another account resets the view model's login state.
                myViewModel.reset()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.helpIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        myViewModel.clickEvents.observe(viewLifecycleOwner, LoginClickListener<Any>(this))
        myViewModel.accounts.observe(viewLifecycleOwner, LoginUserListObserver<Any>(this))
        if (mainViewModel.isPFlagSet()) mainViewModel.clearPFlag()

        binding.inputField.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Each touch registers the layout listener. onGlobalLayout removes it once the
                // keyboard is seen closed.
                binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(this@LoginFragment)
                // Returning false lets the field still handle the touch itself, for focus and
                // cursor placement.
                return false
            }
        })

    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_login_fragment, container, false)
        bottomSheet = FingerprintBottomSheet.newInstance()
        // A non-cancelable sheet cannot be dismissed by pressing back or tapping outside it.
        bottomSheet.isCancelable = false
        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface
        return binding.root
    }

    fun startLogin(password: CharArray) {
        // Setting this true makes later showFingerprintPrompt calls return early, because isLocked
        // copies it.
        myViewModel.biometricsAllowed = true
        isAuthInProgress = false
        try {
            bottomSheet.dismiss()
        } catch (_: Exception) {

        }
        Timber.d("userId ${userIds[binding.userSpinner.selectedItemPosition]}")
        Timber.d("LoginReason ${myViewModel.loginReason}")

        // The when is an expression over LoginPurpose, so a new enum value fails to compile until
        // it gets a branch. For example, with userIds ["a","b"] and the spinner at position 1, the
        // model is built with "b".
        listener.showDialog(
                when (myViewModel.loginReason) {
                    LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA -> DoLoginOtpWithDataSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA -> DoLoginOtpWithoutDataSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITH_DATA -> DoLoginWebToAppWithDataSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA -> DoLoginWebToAppWithoutDataSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_RESYNC_FROM_OFFLINE -> DoLoginForResyncSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_RESYNC_FROM_ONLINE -> DoLoginForResyncFromOnlineSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                    LoginPurpose.LOGIN_FOR_TRANSACTION -> DoLoginForTransactionSdkModel(
                            userIds[binding.userSpinner.selectedItemPosition],
                            password)
                }
        )

        myViewModel.reset()
    }

    private fun showFingerprintPrompt(password: CharArray) {
        try {
            // The checks run in order: paused, then locked, then already in progress. Only after
            // all three pass is the in-progress flag claimed.
            if (isPaused) return
            isLocked = myViewModel.biometricsAllowed
            if (isAuthInProgress || isLocked) return
            // Set before the fingerprint check, so without a sensor it stays true until onResume,
            // startLogin or onAuthCancelled clears it.
            isAuthInProgress = true
            if (!isBiometricAvailable(requireContext())) return
            // The decrypt is started before the sheet is shown. If fragmentManager is null, the
            // sheet never appears and isAuthInProgress stays true.
            bottomSheet.startFingerprint(FingerprintBottomSheet.FpPopupType.LOGIN, FingerprintBottomSheet.FpMode.DECRYPT, password, this)
            fragmentManager?.let {
                bottomSheet.show(it, "FingerprintBottomSheet")
            }
        } catch (_: Exception) {
        }
    }

    fun setLoadingVisible(flag: Boolean) {
    }




    override fun onPinEntered(password: CharArray) {
        // The SDK flag is set before dismissing the sheet. startLogin then tries to dismiss it
        // again inside its own try.
        mainViewModel.setSdkFlag(true)
        myViewModel.biometricsAllowed = true
        bottomSheet.dismiss()
        startLogin(password)
    }

    override fun onAuthFailed() {
        // After a failure the icon stays hidden, because nothing in this class makes it visible
        // again.
        myViewModel.disableBiometrics()
        binding.flagIcon.visibility = View.GONE
    }

    override fun onAuthCancelled() {
        // Only the in-progress flag is cleared, so the user can open the prompt again.
        isAuthInProgress = false
    }

    // The soft keyboard counts as open when it hides more than a quarter of the root view.
    override fun onGlobalLayout() {
        val rect = Rect()
        binding.rootView.getWindowVisibleDisplayFrame(rect)
        // Example: a root of 2000 px with a 1000 px visible frame gives 1000 > 500, so the
        // keyboard counts as open. A 1900 px frame gives 100, so it counts as closed.
        val keypadHeight: Double = binding.rootView.height - (rect.bottom - rect.top).toDouble()
        val scaleHeight = binding.rootView.height.toDouble() * .25
        val isOpen = keypadHeight > scaleHeight
        if (isOpen) {
            myViewModel.biometricState.value = true
        } else {
            myViewModel.biometricState.value = false
            // Tracking stops once the keyboard closes; the next touch on the input field starts it
            // again.
            binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
