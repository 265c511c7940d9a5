/*
 * Screen where a new user sets and confirms a PIN for activation, backed by a view model built
 * from the user id, alias and activation code arguments. Continue clicks go to
 * ContinueClickObserver, which may show the fingerprint sheet whose callbacks this fragment
 * implements. Every path ends in submitActivation, which hands a DoActivationSdkModel to the
 * hosting activity's router. isSubmitting is the shared guard: the click handler sets it, and the
 * sheet callbacks and onPause clear it.
 */
package app.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.PasswordChangeBinding as ActivationManualPasswordFragmentBinding
import app.login.UserRepository as Repository
import app.interfaces.RouterInterface
import app.sdk.model.DoActivationSdkModel
import app.ui.state.MaskedPasswordTransformation
import app.viewmodel.CreatePinViewModel as ActivationManualPasswordViewModel
import unnamed.PasswordErrorObserver
import com.mcbbank.mcb2faapps.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManualPasswordFragment : Fragment(), FingerprintBottomSheet.PinBottomSheetListener {

    private lateinit var binding: ActivationManualPasswordFragmentBinding
    val repository: Repository by inject()
    /**
     * The parameters come from the arguments set by getInstance; if the fragment was created
     * another way, each parameter is null.
     */
    val myViewModel by viewModel<ActivationManualPasswordViewModel> {
        parametersOf(
            arguments?.getString("user_id"),
            arguments?.getString("user_alias"),
            arguments?.getString("activation_code")
        )
    }
    lateinit var listener: RouterInterface
    lateinit var bottomSheet: FingerprintBottomSheet

    /**
     * Set by the click handler and cleared on pause and on a fingerprint result, failure or
     * cancel; a direct submit leaves it set until the next pause.
     */
    var isSubmitting = false

    companion object {
        fun getInstance(userId: String, userAlias: String, activationCode: String
        ) =
            ManualPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putString("user_alias", userAlias)
                    putString("activation_code", activationCode)
                }
            }

        /**
         * These static accessors let the observer classes reach the view model and the binding.
         */
        @JvmStatic
        fun getViewModel(fragment: ManualPasswordFragment) = fragment.myViewModel

        @JvmStatic
        fun getBinding(fragment: ManualPasswordFragment) = fragment.binding
    }



    override fun onResume() {
        super.onResume()
        myViewModel.resetFields()
    }

    override fun onPause() {
        super.onPause()
        myViewModel.resetFields()
        isSubmitting = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = this
        binding.viewModel = myViewModel

        // Logged-in users get numeric-only fields.
        if (listener.isLoggedIn()) {
            binding.confirmField.inputType = InputType.TYPE_CLASS_NUMBER
            binding.passwordField.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.confirmField.transformationMethod = MaskedPasswordTransformation()
        binding.passwordField.transformationMethod = MaskedPasswordTransformation()

        // All observers are bound to the view lifecycle, so they stop when the view is destroyed;
        // the two error streams are told apart only by the 0 and 1 passed to
        // PasswordErrorObserver.
        myViewModel.clicks.observe(viewLifecycleOwner, ContinueClickObserver<Any>(this))
        myViewModel.confirmError.observe(viewLifecycleOwner, PasswordErrorObserver(0, this))
        myViewModel.error.observe(viewLifecycleOwner, PasswordErrorObserver(1, this))
        myViewModel.pinValid.observe(viewLifecycleOwner, Observer {
            binding.passwordLayout.isEnabled = it
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activation_manual_password_fragment, container, false
        )
        // The hosting activity must implement RouterInterface, or this cast throws.
        listener = activity as RouterInterface
        bottomSheet = FingerprintBottomSheet.newInstance()

        // Because the sheet is not cancelable, back presses and outside touches do not close it.
        bottomSheet.isCancelable = false

        return binding.root
    }

    /**
     * The PIN returned by the fingerprint sheet becomes the encrypted PIN, and submitActivation
     * reads the plain PIN again from the view model.
     */
    override fun onPinEntered(pin: CharArray) {
        bottomSheet.dismiss()
        isSubmitting = false
        submitActivation(pin)
    }

    /**
     * The device PIN comes from the password field, and the argument is passed only as
     * encryptedPin. It is empty when no fingerprint was used.
     */
    fun submitActivation(encryptedPin: CharArray) {
            val userId = myViewModel.userId
            val userAlias = myViewModel.userAlias
            // Throws if the PIN LiveData holds null.
            val pin = myViewModel.pin.value!!.toCharArray()
            val activationCode = myViewModel.activationCode.toCharArray()

            listener.showDialog(
                DoActivationSdkModel(
                    userId= userId,
                    userAlias = userAlias,
                    pin = pin,
                    encryptedPin = encryptedPin,
                    activationCode = activationCode)
            )
    }

    /**
     * Only clears the guard, so the user can tap continue again.
     */
    override fun onAuthFailed() {
        isSubmitting = false
    }

    /**
     * Cancelling the fingerprint step still activates, with an empty encrypted PIN, as on the
     * no-hardware path.
     */
    override fun onAuthCancelled() {
        isSubmitting = false
        submitActivation(CharArray(0))
    }
}
