/*
 * Shows a non-cancelable password popup, picks a user from a spinner and turns the typed or
 * fingerprint-supplied password into one SDK request that it passes to the host activity's
 * RouterInterface. Which request is built depends on the AuthAction read from the fragment
 * arguments into LoginPopUpViewModel. onCreateDialog inflates the binding, looks up the listener
 * and creates the fingerprint sheet, so those exist before onActivityCreated wires observers and
 * the activity-scoped MainViewModel. Both input paths end in submitPassword, which dismisses the
 * UI, checks the network for account-changing actions, sends the request and resets the view
 * model.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FormBinding
import app.interfaces.RouterInterface
import d.a.a.navigation.AuthAction
import app.sdk.model.CustomChangeUserAliasSdkRequest
import app.sdk.model.CustomDeleteUserSdkRequest
import app.sdk.model.DoCustomPinChangeSdkModel
import app.sdk.model.DoLoginForPinChangeResyncModel
import app.sdk.model.DoLoginForResyncFromOnlineSdkModel
import app.sdk.model.DoLoginForResyncSdkModel
import app.sdk.model.DoLoginSdkModel
import app.sdk.model.SdkRequest
import app.sdk.model.SetUserIdForOfflineOtpGenSdkRequest
import app.sdk.model.SetUserIdForSecopticOfflineSdkRequest
import app.ui.state.DialogRequest
import app.ui.state.MaskedPasswordTransformation
import app.ui.state.NetworkMonitor
import app.ui.state.StatusType
import app.viewmodel.LoginPopUpViewModel
import app.viewmodel.MainViewModel
import app.biometric.isBiometricAvailable as canAuthenticateFingerprints
import d.a.a.navigation.FlowAction
import com.keystore.check.Aloha
import com.selrira.consors.utils.InfoUtil
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Also receives the fingerprint sheet's callbacks for PIN entry, failure and cancellation.
 */
class LoginPopUpDialog : DialogFragment(), FingerprintBottomSheet.PinBottomSheetListener {
    var dialogShown = false
    lateinit var binding: FormBinding
    lateinit var listener: RouterInterface
    /**
     * Created on first access with the two serializable arguments, so arguments must already be
     * set, as getInstance does.
     */
    val myViewModel: LoginPopUpViewModel by viewModel {
        parametersOf(
            arguments?.getSerializable("key_login_detail"),
            arguments?.getSerializable("key_additional_data")
        )
    }
    /**
     * Indexed by the spinner's selectedItemPosition, so it must hold the spinner's items in the
     * same order.
     */
    val userNames = ArrayList<String>()
    private lateinit var bottomSheet: FingerprintBottomSheet
    /**
     * Guards startFingerprintAuth against starting a second fingerprint prompt; cleared on submit,
     * resume and cancel.
     */
    private var authInProgress = false
    lateinit var mainViewModel: MainViewModel

    /**
     * The CharArray password is handed straight into the request object.
     */
    fun submitPassword(password: CharArray) {
        authInProgress = false
        // Any exception from dismissing the sheet is ignored, so the popup still closes and the
        // request path continues.
        try {
            bottomSheet.dismiss()
        } catch (e: Exception) {
        }
        // The popup is closed before the network check, so an offline error leaves no popup to
        // retry in.
        dismiss()

        // Actions that change the account need a network connection
        when (myViewModel.loginDetail) {
            // When offline, an error popup is shown and no request is sent.
            AuthAction.DELETE_USER, AuthAction.CHANGE_PIN, AuthAction.CHANGE_NAME -> {
                if (!NetworkMonitor.getInstance().checkNetworkStatus(requireContext()).isConnected()) {
                    InfoUtil.showPopUp(
                        requireContext(), DialogRequest.ShowPopup(
                            title = context!!.resources.getString(R.string.pop_up_common_error_title),
                            message = context!!.resources.getString(R.string.pop_up_error_message_no_network),
                            alertType = StatusType.ERROR,
                            positiveText = context!!.resources.getString(R.string.pop_up_error_positive_button)
                        )
                    )
                    return
                }
            }
            else -> {}
        }

        // Assigned in every branch, including else, so it is always set before submitRequest. For
        // example, OTP with userNames ["a", "b"] and spinner position 1 yields
        // SetUserIdForOfflineOtpGenSdkRequest("b", password).
        val request: SdkRequest
        when (myViewModel.loginDetail) {
            AuthAction.OTP -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request =
                    SetUserIdForOfflineOtpGenSdkRequest(username, password)
            }

            AuthAction.OTP_WITH_DATA -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request = SetUserIdForSecopticOfflineSdkRequest(
                    username,
                    password,
                    myViewModel.additionalData
                )
            }

            AuthAction.LOGIN_FOR_RESYNC_FROM_OFFLINE -> {
                // Requires additionalData to contain "userId"; otherwise !! throws
                // NullPointerException. Unlike most branches, the spinner is not read.
                val userId = myViewModel.additionalData["userId"]!!
                request = DoLoginForResyncSdkModel(userId, password)
            }

            AuthAction.LOGIN_FOR_RESYNC_FROM_ONLINE -> {
                val userId = myViewModel.additionalData["userId"]!!
                request = DoLoginForResyncFromOnlineSdkModel(userId, password)
            }

            AuthAction.LOGIN_TYPE_CHANGE_PIN_RESYNC -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request = DoLoginForPinChangeResyncModel(
                    username,
                    password
                )
            }

            AuthAction.CHANGE_PIN -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request = DoCustomPinChangeSdkModel(
                    username,
                    password
                )
            }

            AuthAction.DELETE_USER -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request = CustomDeleteUserSdkRequest(username, password)
            }

            AuthAction.CHANGE_NAME -> {
                val username = userNames[binding.userSpinner.selectedItemPosition]
                request =
                    CustomChangeUserAliasSdkRequest(username, password)
            }
            else -> {
                request = DoLoginSdkModel(
                    userNames[binding.userSpinner.selectedItemPosition],
                    password
                )
            }
        }
        // The activity performs the request; the view model is reset afterwards.
        listener.submitRequest(request)
        myViewModel.reset()
    }

    /**
     * fingerprintPrompted is set even when nothing is shown. If biometrics are unavailable,
     * authInProgress stays true until a resume, submit or cancel clears it.
     */
    private fun startFingerprintAuth(password: CharArray) {
        fingerprintPrompted = true
        if (!authInProgress) {
            authInProgress = true
            if (canAuthenticateFingerprints(requireContext())) {
                bottomSheet.startFingerprint(FingerprintBottomSheet.FpPopupType.LOGIN, FingerprintBottomSheet.FpMode.DECRYPT, password, this)
                // With no fragment manager the sheet is started but not shown.
                fragmentManager?.let { bottomSheet.show(it, "FingerprintBottomSheet") }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the view model state and the in-progress guard, so a new fingerprint
        // attempt can start.
        myViewModel.reset()
        authInProgress = false
        if (!canAuthenticateFingerprints(requireContext())) {
            //fallback from fingerprint
            binding.showFpBtn.visibility = View.GONE
        }
        // If biometrics are available but Aloha's checkIfKeysAreActive returns false, the button
        // is hidden and biometrics are turned off in the view model.
        if (canAuthenticateFingerprints(requireContext()) && !Aloha(requireContext()).checkIfKeysAreActive()) {
            binding.showFpBtn.visibility = View.GONE
            myViewModel.disableBiometrics()
        }

    }

    /**
     * Relies on binding and listener having been set in onCreateDialog, which runs earlier in the
     * DialogFragment lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.viewModel = myViewModel
        myViewModel.updateSpinnerVisibility()

        if (listener.isLoggedIn()) {
            // Logged-in users enter a numeric PIN; otherwise the layout's input type is kept.
            binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.inputField.transformationMethod = MaskedPasswordTransformation()
        binding.userSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Changing the selected user discards the entry state held for the previous user.
                myViewModel.reset()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        Timber.d("Login detail ${myViewModel.loginDetail}")
        // Shared with the activity and needed later by onPinEntered and updateUiState, so it must
        // be set here first.
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
        mainViewModel.getQrPayload()
        myViewModel.errorMessage.observe(
            this,
            PinErrorObserver<Int>(this)
        )

        myViewModel.clickEvent.observe(
            this,
            LoginPopupObserver(this)
        )
        myViewModel.accounts.observe(this, UserListObserver(this))

    }


    /**
     * super's dialog is discarded and an AlertDialog around the bound layout is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_login_pop_up, null, false
        )
        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface

        val alertDialog = AlertDialog.Builder(activity as Context)
            .setView(binding.root)
            .create()
        // A transparent window background lets the layout draw its own shape.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
        myViewModel.updateSpinnerVisibility()
        // Created once per dialog and reused by every fingerprint attempt; made non-cancelable
        // like the popup itself.
        bottomSheet = FingerprintBottomSheet.newInstance()
        bottomSheet.isCancelable = false
        return alertDialog
    }


    /**
     * The fingerprint path sets the SDK flag before joining the typed-password path.
     */
    override fun onPinEntered(password: CharArray) {
        mainViewModel.setSdkFlag(true)
        submitPassword(password)
    }

    /**
     * After a failed fingerprint, only password entry remains for this popup.
     */
    override fun onAuthFailed() {
        myViewModel.disableBiometrics()
        binding.showFpBtn.visibility = View.GONE
    }
    /**
     * Only the guard is cleared, so the button stays usable for a new attempt.
     */
    override fun onAuthCancelled() {
        authInProgress = false
    }

    /**
     * Closes the popup. shouldClearPinFlow also ends the pending flow (FlowAction.NONE), as closing
     * towards the login selection does; dismissDialog also closes the fingerprint sheet.
     */
    fun updateUiState(shouldClearPinFlow: Boolean, dismissDialog: Boolean) {
        if (shouldClearPinFlow) mainViewModel.postSdkState(FlowAction.NONE, "")
        if (dismissDialog) bottomSheet.dismiss()
        dismiss()
    }
    companion object {
        /**
         * Held in the companion and therefore shared by all instances; set by every attempt and
         * not cleared in this class.
         */
        var fingerprintPrompted = false
        /**
         * Keys match those read by the myViewModel delegate; HashMap is Serializable, so it fits
         * in the Bundle.
         */
        fun getInstance(loginDetail: AuthAction, additionalData: HashMap<String, String>) =
            LoginPopUpDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("key_login_detail", loginDetail)
                    putSerializable("key_additional_data", additionalData)
                }
            }

        /**
         * These static helpers give outside callers, including Java, the binding and the private
         * startFingerprintAuth.
         */
        @JvmStatic
        fun getBinding(dialog: LoginPopUpDialog) = dialog.binding

        @JvmStatic
        fun startFingerprintAuthOf(dialog: LoginPopUpDialog, password: CharArray) = dialog.startFingerprintAuth(password)
    }

}
