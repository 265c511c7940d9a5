/*
 * Displays an accepted OTP with order details, runs a 120-second countdown on the shared OtpTimer,
 * and can hand the OTP on to another app. The arguments built by getInstance feed the view model.
 * onCreateView fills the binding from it and starts the timer, and onActivityCreated registers
 * observers for timer ticks and clicks. showAcceptedState cancels the timer, switches the layout
 * to its accepted look and starts a one-second redirect countdown that sends an intent and then
 * shows the logout dialog. The redirectPending flag decides whether onPause shows that dialog.
 */
package app.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.interfaces.RouterInterface
import app.databinding.BaseOtpBinding
import app.sdk.model.DoLogoutSdkModel
import common.util.TextFormat
import app.ui.state.OtpTimer
import app.viewmodel.OtpWithDataAcceptedViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Bundle keys shared by getInstance, which writes them, and the view model factory, which reads
 * them back.
 */
private const val KEY_OTP = "key_otp"
private const val KEY_ADDITIONAL_DATA = "key_additional_data"
private const val KEY_REFERRER = "key_referrer"

class OtpAcceptedFragment : Fragment() {

    /**
     * The view model receives these three values in this order, read from the arguments set by
     * getInstance(). Without arguments all three are null.
     */
    private val myViewModel: OtpWithDataAcceptedViewModel by viewModel {
        val args = arguments
        parametersOf(
            args?.getString(KEY_OTP),
            args?.getSerializable(KEY_ADDITIONAL_DATA),
            args?.getString(KEY_REFERRER))
    }
    private lateinit var binding: BaseOtpBinding
    private lateinit var listener: RouterInterface
    @JvmField
    var isPending = false

    /**
     * Stays true until the redirect countdown finishes. Until then, every onPause shows the
     * logout dialog.
     */
    @JvmField
    var redirectPending = true

    /**
     * Kept so that onDestroyView can cancel a countdown that is still running.
     */
    private var redirectTimer: CountDownTimer? = null

    companion object {
        fun getInstance(
            otp: String,
            additionalData: HashMap<String, String>,
            communicationReferrer: String): OtpAcceptedFragment

            = OtpAcceptedFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString(KEY_OTP, otp)
                    this.putSerializable(KEY_ADDITIONAL_DATA, additionalData)
                    this.putString(KEY_REFERRER, communicationReferrer)
                }
        }

        /**
         * These JvmStatic accessors expose the private binding, the listener and showAcceptedState
         * to code outside the class, and Java can call them as static methods.
         */
        @JvmStatic
        fun getBinding(fragment: OtpAcceptedFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: OtpAcceptedFragment) = fragment.listener

        @JvmStatic
        fun refreshAcceptedState(fragment: OtpAcceptedFragment) = fragment.showAcceptedState()
    }

    override fun onDestroyView() {
        // Cancelling here keeps onFinish from firing after the view is gone, since it would start
        // an activity and show a dialog for a fragment without a view.
        redirectTimer?.cancel()
        redirectTimer = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The shared countdown is cancelled on every pause. The logout dialog follows unless the
        // redirect countdown has already finished.
        OtpTimer.instance.cancel()
        if (redirectPending) {
            listener.showDialog(DoLogoutSdkModel())
        }
    }

    private fun showAcceptedState() {
        OtpTimer.instance.cancel()
        binding.aspectRatio.visibility = View.VISIBLE
        binding.progressBar5.visibility = View.GONE

        val timeTextView = binding.constraintLayout4
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val dateText = dateFormat.format(date)
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val timeText = timeFormat.format(date)
        // The label combines the current date and time, each formatted with the device's default
        // locale.
        timeTextView.text = "Freigegeben am $dateText um $timeText Uhr"
        binding.actionButton.background = context?.getDrawable(R.drawable.green_btn_background)

        // The total time and the interval are both 1000 ms, so onFinish runs about one second
        // after start.
        redirectTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val span = StyleSpan(Typeface.BOLD)

                val secondsLeft = (millisUntilFinished / 1_000.0).roundToInt() + 1
                val text = "Sie werden in $secondsLeft Sekunden weitergeleitet \u2026"

                val numberText = "$secondsLeft Sekunden"
            }

            override fun onFinish() {
                // Explicit ACTION_SEND intent to a fixed component. The msg extra is a JSON object
                // whose otpPayload and referrer values come from the view model.
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.setClassName("de.consorsbank.debug", "de.consorsbank.Consorsbank")
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    "coop_id",
                    "cpartner_2")
                sendIntent.putExtra(
                    "msg_enc",
                    1)
                sendIntent.putExtra(
                    "msg_version",
                    1)
                sendIntent.putExtra(
                    "msg",
                    "{\"otpPayload\":\"${myViewModel.otp}\",\"referrer\":\"${myViewModel.referrer}\"}")

                // If no activity matches, the exception is swallowed. The finally block still
                // clears redirectPending before showing the dialog, so later pauses skip the
                // dialog in onPause.
                try {
                    startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    // no app to receive the redirect; the listener is notified below either way
                } finally {
                    redirectPending = false
                    listener.showDialog(DoLogoutSdkModel())
                }
            }

        }.start()
    }

    /**
     * Splits a seconds count into minutes and seconds. For example, 125 gives 2 and 5 with the
     * minutes format, and 45 gives 0 minutes, so it uses the seconds-only format. Call it only
     * while a context is attached, because the cast to String needs a non-null result.
     */
    fun formatRemainingTime(timerValue: Int): String {
        val mins = TimeUnit.SECONDS.toMinutes(timerValue.toLong())
        val secs = timerValue % 60
        return (if (mins.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)?.format(mins, secs)
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)?.format(secs)
        }) as String
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers receive this fragment and are tied to the view lifecycle, so they stop
        // together with the view.
        OtpTimer.instance.secondsLeft.observe(viewLifecycleOwner, OtpAcceptedTimerObserver<Int>(this))
        myViewModel.clicks.observe(viewLifecycleOwner, ButtonObserver<Any>(this))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = DataBindingUtil.inflate<BaseOtpBinding>(
            inflater,
            R.layout.otp_with_data_accepted_fragment,
            container,
            false)
        binding = inflate
        binding.otpState = myViewModel
        // Lets the binding observe LiveData exposed by the view model.
        binding.lifecycleOwner = this
        // Starts the shared countdown at 120 seconds, which matches the progress bar maximum set
        // on the next line.
        OtpTimer.instance.start2(120)
        binding.progressBar.max = 120
        // Each field reads one key from the additional-data map, and a missing key yields null
        // text.
        binding.orderTypeTv.text = myViewModel.additionalData["orderType"]
        binding.constraintLayout2.text = myViewModel.additionalData["bde1Type"]
        binding.countDownTextView.text = myViewModel.additionalData["bde1"]
        binding.constraintLayout.text = myViewModel.additionalData["bde2Type"]
        binding.constraintLayout3.text = myViewModel.additionalData["bde2"]
        binding.otpTv.text = TextFormat.formatWithSeparator(myViewModel.otp, ' ')

        // The hosting activity must implement RouterInterface, or this cast throws. onPause
        // relies on this assignment.
        listener = activity as RouterInterface
        return binding.root
    }

}
