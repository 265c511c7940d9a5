/*
 * Shows a countdown screen for a one-time code and, once the code is accepted, forwards it to
 * another app. getInstance stores the otp, nonce and referrer as arguments, and the lazily built
 * view model receives them through Koin. onCreateView inflates the binding, and onActivityCreated
 * then starts the shared 120-second OtpTimer and attaches observers for the seconds left and for
 * clicks. showAcceptedState records the acceptance time and, one second later, RSA-encrypts
 * "otp:nonce", wraps it with the referrer in JSON and sends it through an ACTION_SEND intent. A
 * logout dialog follows that hand-off, and it also appears if the fragment pauses while
 * isWaitingForResult is still true.
 */
package app.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.StyleSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.TimerViewBinding
import app.interfaces.RouterInterface
import app.sdk.model.DoLogoutSdkModel
import app.ui.state.OtpTimer
import app.viewmodel.OtpViewModel as AppToAppOtpWithoutDataViewModel
import com.mcbbank.mcb2faapps.R
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class AppToAppOtpWithoutDataFragment : Fragment() {

    /**
     * Inflated in onCreateView, and reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: TimerViewBinding
    /**
     * Cast from the host activity in onActivityCreated, so the host must implement
     * RouterInterface; onPause and the forward timer rely on it being set.
     */
    private lateinit var listener: RouterInterface
    @JvmField
    var isInitialized = false

    /**
     * Stays true until the finally block after the hand-off clears it; while it is true, onPause
     * shows the logout dialog.
     */
    @JvmField
    var isWaitingForResult = true

    /**
     * Kept so onDestroyView can cancel the pending one-second forward before it fires.
     */
    private var forwardTimer: CountDownTimer? = null

    /**
     * Built on first access from the arguments set by getInstance; NONE skips locking, so it is
     * only safe to touch from one thread.
     */
    private val myViewModel: AppToAppOtpWithoutDataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AppToAppOtpWithoutDataViewModel> { parametersOf(
            arguments?.getString(KEY_OTP),
            arguments?.getString(KEY_NONCE),
            arguments?.getString(KEY_REFERRER))
        }
    }

    /**
     * Cancelling here keeps onFinish from starting an activity or dialog once the view is gone.
     */
    override fun onDestroyView() {
        forwardTimer?.cancel()
        forwardTimer = null
        super.onDestroyView()
    }

    /**
     * Every pause stops the shared OtpTimer, and if nothing has been handed off yet, the user goes
     * to the logout dialog.
     */
    override fun onPause() {
        super.onPause()
        OtpTimer.instance.cancel()
        if(isWaitingForResult) {
            listener.showDialog(DoLogoutSdkModel())
        }
    }

    companion object {
        private const val KEY_OTP = "key_otp"
        private const val KEY_NONCE = "key_nonce"
        private const val KEY_REFERRER = "key_referrer"

        /**
         * Values travel in the arguments Bundle, so they are still there when the platform
         * re-creates the fragment.
         */
        fun getInstance(otp: String,
                        nonce: String,
                        communicationReferrer: String): AppToAppOtpWithoutDataFragment {
            val otpActivateFragment = AppToAppOtpWithoutDataFragment()
            val args = Bundle()
            args.putString(KEY_OTP, otp)
            args.putString(KEY_NONCE, nonce)
            args.putString(KEY_REFERRER, communicationReferrer)
            otpActivateFragment.arguments = args
            return otpActivateFragment
        }

        /**
         * These static accessors give code outside the class access to the private binding, the
         * listener and showAcceptedState.
         */
        @JvmStatic
        fun getBinding(fragment: AppToAppOtpWithoutDataFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: AppToAppOtpWithoutDataFragment) = fragment.listener

        @JvmStatic
        fun refreshAcceptedState(fragment: AppToAppOtpWithoutDataFragment) = fragment.showAcceptedState()
    }

    /**
     * Splits the count into whole minutes and leftover seconds. For example, 125 gives 2 and 5
     * with remaining_timer_format, while 45 gives 0 minutes, so only 45 goes into
     * remaining_timer_sec_format.
     */
    fun formatRemainingTime(seconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds % 60
        return when (minutes.toInt()) {
            0 -> context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(it, remainingSeconds)
            }
            else -> context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(it, minutes, remainingSeconds)
            }
        } as String
    }

    /**
     * Stops the OTP countdown, stamps the acceptance time, then schedules the forward to the other
     * app one second later.
     */
    private fun showAcceptedState() {
        OtpTimer.instance.cancel()
        binding.timerGroup.visibility = View.VISIBLE
        binding.acceptedGroup.visibility = View.GONE
        val cal = Calendar.getInstance()
        val time = cal.time
        val sdfDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val sdfTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        val statusText = "Freigegeben am ${sdfDate.format(time)} um ${sdfTime.format(time)} Uhr"
        binding.statusText.text = statusText
        binding.titleText.background = context?.getDrawable(R.drawable.green_btn_background)
        // With a one-second total and one-second interval, onFinish runs about one second after
        // start.
        forwardTimer = object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                val intent = Intent(android.content.Intent.ACTION_SEND)
                intent.setClassName("de.consorsbank.debug", "de.consorsbank.Consorsbank")
                intent.type = "text/plain"

                intent.putExtra("coop_id", "cpartner_2")
                intent.putExtra("msg_enc", 1)
                intent.putExtra("msg_version", 1)

                val data = myViewModel.otp
                val sessionKey = myViewModel.nonce
                val application = activity!!.application
                // RSA-encrypt "otp:nonce" with the public key bundled in the assets
                val base64PayloadValue = try {
                    // The PEM header and footer are stripped, and the rest is Base64-decoded into
                    // the key bytes that X509EncodedKeySpec expects.
                    val pem = application.assets.open("pub.pem").bufferedReader(Charsets.UTF_8).use { it.readText() }
                    val keyBytes = Base64.decode(
                            pem.replace("-----BEGIN PUBLIC KEY-----", "")
                                    .replace("-----END PUBLIC KEY-----", ""),
                            Base64.DEFAULT
                    )
                    val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                    // PKCS1 padding caps the plaintext at the key size in bytes minus 11. With a
                    // 2048-bit key, for example, "otp:nonce" must fit in 245 bytes.
                    val encrypted = cipher.doFinal("$data:$sessionKey".toByteArray(Charsets.UTF_8))
                    Base64.encodeToString(encrypted, Base64.NO_WRAP)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // The trimmed ciphertext and the referrer are combined into the JSON carried in
                // the "msg" extra.
                val msg = "{\"otpPayload\":\"${base64PayloadValue.trim()}\",\"referrer\":\"" + myViewModel.referrer + "\"}"
                Timber.d("msg encrypted " + msg)
                intent.putExtra("msg", msg)
                // The finally block runs whether or not the target opened, and it clears
                // isWaitingForResult first, so the onPause that follows does not show a second
                // logout dialog.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // the target app is missing; the finally block continues the flow
                } finally {
                    isWaitingForResult = false
                    listener.showDialog(DoLogoutSdkModel())
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val boldStyleSpan = StyleSpan(Typeface.BOLD)
                val secondsLeftToForward = (millisUntilFinished / 1000.0).roundToInt() + 1
                val forwardText = "Sie werden in $secondsLeftToForward Sekunden weitergeleitet …"
                val buttonText = "$secondsLeftToForward Sekunden"
            }

        }.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having already set the binding, and the progress maximum of 120
        // matches the 120 seconds passed to start2.
        binding.viewModel = myViewModel
        binding.lifecycleOwner = this
        binding.progressBar2.max = 120

        OtpTimer.instance.start2(120)
        listener = activity as RouterInterface

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when the
        // view is destroyed.
        OtpTimer.instance.secondsLeft.observe(viewLifecycleOwner, AppToAppOtpTimerObserver<Int>(this))

        myViewModel.clicks.observe(viewLifecycleOwner, AppToAppOtpButtonObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored here before onActivityCreated and showAcceptedState use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.app_to_app_otp_without_data_fragment, container, false)
        return binding.root
    }

}
