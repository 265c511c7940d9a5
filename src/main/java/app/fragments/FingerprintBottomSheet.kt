/*
 * Shows a fingerprint prompt in a bottom sheet and drives it through an injected FpUtil, which
 * calls back into this fragment as its listener. startFingerprint stores the popup type, mode,
 * password and caller listener, registers this sheet with FpUtil, then asks FpUtil to encrypt or
 * decrypt the password. onFpStateChanged turns each result into a status message and icon.
 * showStatus shows them for a timed period before restoring the hint, and a temporary lock
 * restarts the same operation when it ends. Cancellation, a PIN entry or pausing dismisses the
 * sheet. binding is set in onCreateView and is used only after that.
 */
package app.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BaseFingerprintStatusBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrira.consors.utils.FpUtil
import com.selrira.consors.utils.FpUtil.FingerprintResult
import com.mcbbank.mcb2faapps.R
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FingerprintBottomSheet : BottomSheetDialogFragment(), FpUtil.FingerprintListener {
    lateinit var binding: BaseFingerprintStatusBinding
    /**
     * Added as a lifecycle observer in onCreateView, so FpUtil follows this fragment's lifecycle
     * as well as being cancelled explicitly in onPause.
     */
    private val fpUtil: FpUtil by inject()
    @JvmField var authListener: PinBottomSheetListener? = null
    private lateinit var titleText: String
    lateinit var negativeButtonText: String
    private lateinit var fpNotRecognizedText: String
    private lateinit var fpRecognizedText: String
    private lateinit var fpHintText: String
    private lateinit var fpTempLocked: String
    @JvmField var timer: CountDownTimer? = null
    /**
     * tempPassword and mode are set only by startFingerprint and are read again when a temporary
     * lock ends, to retry the same operation.
     */
    private lateinit var tempPassword: CharArray
    private lateinit var mode: FpMode
    private var popupType = FpPopupType.ACTIVATE

    enum class FpPopupType {
        ACTIVATE, LOGIN
    }

    /**
     * The timer is cancelled first so a pending status countdown does not fire after the sheet is
     * dismissed.
     */
    override fun onPinEntered(pin: CharArray) {
        timer?.cancel()
        dismiss()
        authListener?.onPinEntered(pin)
    }

    /**
     * Pausing ends the whole flow: FpUtil is cancelled and the sheet is dismissed, and
     * authListener is not told.
     */
    override fun onPause() {
        fpUtil.cancel()
        timer?.cancel()
        super.onPause()
        dismiss()
    }

    /**
     * Picks the title and hint from popupType. It is called before each state update and when a
     * status timer ends, so the texts follow the current popupType.
     */
    fun refreshTexts() {
        if (popupType == FpPopupType.ACTIVATE) {
            titleText =
                requireContext().resources.getString(R.string.pop_up_fp_enable_fingerprint_activate_title)
            fpHintText = requireContext().resources.getString(R.string.pop_up_fp_hint_message_activation)
        } else {
            Timber.d("FP_PAGE : Login")
            titleText =
                requireContext().resources.getString(R.string.pop_up_fp_enable_fingerprint_login_title)
            fpHintText =
                requireContext().resources.getString(R.string.pop_up_fp_hint_message)
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val fpDeleted = requireContext().resources.getString(R.string.pop_up_error_fp_modified)
        refreshTexts()
        negativeButtonText = requireContext().resources.getString(R.string.pop_up_fp_skip_button)
        fpRecognizedText = requireContext().resources.getString(R.string.fingerprint_recognized)

        binding.titleTv.text = titleText
        binding.fpStatusTv.text = fpHintText
        binding.cancelTv.text = negativeButtonText
        binding.cancelTv.setOnClickListener {
            dismiss()
            authListener?.onAuthCancelled()
        }
        binding.invalidatedOkTv.setOnClickListener {
            dismiss()
        }

    }
    /**
     * Any earlier countdown is cancelled first, so only one status is ever timed. The status stays
     * for 30 s on LOCKED_TEMP and 2 s otherwise, ticking every second.
     */
    private fun showStatus(text: String, icon: Int, result: FingerprintResult) {
        try {
            timer?.cancel()
            binding.fpStatusTv.text = text
            binding.statusIcon.setImageDrawable(requireActivity().getDrawable(icon))
            // 30 seconds of lock, 2 seconds for other statuses
            val time = if (result == FingerprintResult.LOCKED_TEMP) 30000L else 2000L
            timer = object : CountDownTimer(time, 1000) {
                override fun onFinish() {
                    refreshTexts()
                    binding.fpStatusTv.text = fpHintText
                    binding.statusIcon.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_fingerprint))
                    if (result == FingerprintResult.LOCKED_TEMP) {
                        // Reuses the saved popup type, mode and password so the same encrypt or
                        // decrypt is attempted again once the lock expires.
                        startFingerprint(popupType, mode, tempPassword, authListener!!)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // toSeconds truncates, so the +1 rounds up: 29,400 ms left shows 30 and 400 ms
                    // shows 1. Only text containing the literal "30" changes.
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
                    binding.fpStatusTv.text = text.replace("30", seconds.toString())
                }
            }
            timer?.start()
        } catch (e: Exception) {
            timer?.cancel()
            Timber.d(e)
        }
    }

    override fun onFpStateChanged(fpState: FingerprintResult) {
        try {
            Timber.d("FP_STATE $fpState")
            refreshTexts()
            fpNotRecognizedText = requireContext().resources.getString(R.string.pop_up_error_message_fp_auth_error)
            fpTempLocked = requireContext().resources.getString(R.string.pop_up_error_message_fp_toomany_wrong_attempts)
            // Results other than these three, such as CANCELLED, are ignored here and handled in
            // handleFpState.
            when (fpState) {
                FingerprintResult.NOT_RECOGNIZED -> showStatus(
                    fpNotRecognizedText,
                    R.drawable.ic_fingerprint_error,
                    fpState
                )
                FingerprintResult.RECOGNIZED -> showStatus(
                    fpRecognizedText,
                    R.drawable.ic_fingerprint_success,
                    fpState
                )
                FingerprintResult.LOCKED_TEMP -> showStatus(
                    fpTempLocked, R.drawable.ic_fingerprint_error, fpState
                )
                else -> {
                }
            }
        } catch (e: Exception) {
            Timber.d("Fp Catch block $e")
        }
    }

    /**
     * Only CANCELLED acts. It stops the countdown, reports cancellation and closes the sheet.
     */
    override fun handleFpState(fpState: FingerprintResult) {
        when (fpState) {
            FingerprintResult.CANCELLED -> {
                timer?.cancel()
                authListener?.onAuthCancelled()
                dismiss()
            }
            else -> {
            }
        }
    }


    fun startFingerprint(
        fpPopupTitle: FpPopupType,
        fpReason: FpMode,
        password: CharArray,
        authListener: PinBottomSheetListener
    ) {
        // The listener is registered before encrypt or decrypt is requested, so FpUtil's callbacks
        // reach this sheet.
        this.authListener = authListener
        fpUtil.setListener(this)

        try {
            this.popupType = fpPopupTitle
            this.mode = fpReason
            tempPassword = password
            // ENCRYPT encrypts the password, and every other mode decrypts it.
            if (fpReason == FpMode.ENCRYPT) {
                fpUtil.encrypt(password)
            } else {
                fpUtil.decrypt(password)
            }
        } catch (exception: Exception) {
            Timber.d(exception)
            timer?.cancel()
            // dismiss is skipped when the fragment is not added, because dismissing an unattached
            // fragment fails. The caller still gets onAuthFailed either way.
            if (isAdded) {
                dismiss()
            }
            authListener.onAuthFailed()
        }
    }

    interface PinBottomSheetListener {
        fun onPinEntered(pin: CharArray)
        fun onAuthFailed()
        fun onAuthCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fingerprint_bottom_sheet,
            container,
            false
        )
        lifecycle.addObserver(fpUtil)
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so startFingerprint must supply the popup type, mode, password and
         * listener before any fingerprint state arrives.
         */
        fun newInstance(): FingerprintBottomSheet {
            return FingerprintBottomSheet()
        }
    }

    enum class FpMode {
        ENCRYPT,
        DECRYPT
    }
}
