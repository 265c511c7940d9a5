package app.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.PasswordViewBinding
import app.login.UserRepository as Repository
import app.interfaces.RouterInterface
import app.sdk.model.DoActivationSdkModel
import app.ui.state.MaskedPasswordTransformation
import app.viewmodel.ActivationViewModel as ActivationUseExisitingPaswdViewModel
import app.biometric.isBiometricAvailable as fingerprintHardwareAvailable
import com.mcbbank.mcb2faapps.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Collects the existing PIN for activation and passes it, with the bottom sheet's result, to the
 * router as a DoActivationSdkModel.
 */
class ActivationUseExistingPinFragment : Fragment(), FingerprintBottomSheet.PinBottomSheetListener {

    lateinit var binding: PasswordViewBinding
    private lateinit var bottomSheet: FingerprintBottomSheet
    private lateinit var listener: RouterInterface
    private var isSubmitting = false

    private val repository: Repository by inject()

    /**
     * Arguments go in the order user id, alias, activation code, under the keys written by
     * getInstance.
     */
    private val myViewModel: ActivationUseExisitingPaswdViewModel by viewModel(
            parameters = {
                parametersOf(arguments?.getString("user_id"),
                        arguments?.getString("user_alias"),
                        arguments?.getString("activation_code")
                )
            }
    )

    override fun onResume() {
        super.onResume()
        // Fields are cleared on resume and on pause, so a typed PIN does not survive leaving or
        // returning to the screen.
        myViewModel.clearFields()
    }

    override fun onPause() {
        super.onPause()
        myViewModel.clearFields()
        isSubmitting = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Enable lifecycle observation to observe LiveData
        binding.lifecycleOwner = this
        // Set the ViewModels to the binding
        binding.viewModel = myViewModel

        binding.passwordInput.transformationMethod = MaskedPasswordTransformation()
        // Change the input type depending on whether user is logged in or not
        if(listener.isLoggedIn) binding.passwordInput.inputType = InputType.TYPE_CLASS_NUMBER

        // Observe the clicks
        myViewModel.getClicks().observe(viewLifecycleOwner, PinEntryObserver<Any>(this))

        // Observe the changes in PIN errors
        myViewModel.getPinError().observe(viewLifecycleOwner, ExistingPinErrorObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_use_existing_pin, container, false)
        listener = activity as RouterInterface
        bottomSheet = FingerprintBottomSheet.newInstance()
        bottomSheet.isCancelable = false

        return binding.root
    }

    /**
     * The sheet is dismissed before submitting, and its entry becomes the fingerprint argument.
     */
    override fun onPinEntered(password: CharArray) {

        bottomSheet.dismiss()
        isSubmitting = false
        submitActivation(password)
    }

    /**
     * password must already hold a value, or the non-null assertion throws.
     */
    fun submitActivation(fingerprint: CharArray){
        listener.showDialog(
                DoActivationSdkModel(
                        myViewModel.userId,
                        myViewModel.userAlias,
                        myViewModel.pin.value!!.toCharArray(),
                        fingerprint,
                        myViewModel.activationCode.toCharArray(),
                )
        )
    }

    /**
     * A failed attempt submits nothing, so the user can retry.
     */
    override fun onAuthFailed() {
        isSubmitting = false
    }

    override fun onAuthCancelled() {
        isSubmitting = false
        // Cancelling still submits, with an empty array in place of the fingerprint value.
        submitActivation(CharArray(0))
    }

    /**
     * The continue button's work, started by PinEntryObserver in the background, as
     * activationCoroutine does for the new-PIN screen: fingerprint setup is offered when the
     * hardware exists and no user is activated yet; otherwise activation goes ahead with an empty
     * fingerprint PIN. isSubmitting blocks a second start until onPause or the sheet's outcome.
     */
    fun startFingerprintSetup() {
        if (!isSubmitting) {
            isSubmitting = true
            if (fingerprintHardwareAvailable(requireContext()) && repository.countActivatedUsers() == 0) {
                bottomSheet.negativeButtonText = resources.getString(R.string.pop_up_fp_skip_button)
                bottomSheet.startFingerprint(
                    FingerprintBottomSheet.FpPopupType.ACTIVATE, FingerprintBottomSheet.FpMode.ENCRYPT,
                    myViewModel.pin.value!!.toCharArray(), this
                )
                fragmentManager?.let {
                    bottomSheet.show(it, "FingerprintBottomSheet")
                }
            } else {
                submitActivation(CharArray(0))
            }
        }
    }

    companion object {
        fun getInstance(userId: String, userAlias: String, activationCode: String): ActivationUseExistingPinFragment {
            val fragment = ActivationUseExistingPinFragment()
            val args = Bundle()
            args.putString("user_id",        userId)
            args.putString("user_alias",     userAlias)
            args.putString("activation_code", activationCode)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getListener(fragment: ActivationUseExistingPinFragment) = fragment.listener
    }
}
