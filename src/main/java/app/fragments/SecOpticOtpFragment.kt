/*
 * Shows a scanned order's one-time code, built from the arguments that getInstance stores and that
 * come back as FlickerViewModel's Koin parameters. onCreateView inflates the binding and takes the
 * activity's MainViewModel and router. onActivityCreated then starts the shared OtpTimer, fills
 * the views from the view model and attaches three observers. Those observers reach the fragment's
 * private state through the companion's static accessors, so the accessors work only after
 * onCreateView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ResultBaseBinding
import app.interfaces.RouterInterface
import app.ui.helpers.postCallback
import app.ui.state.OtpTimer
import app.viewmodel.FlickerViewModel
import app.viewmodel.MainViewModel
import com.mcbbank.mcb2faapps.R
import common.util.TextFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the one-time code computed for a scanned order, with the order's details and a 120-second
 * countdown. OtpActionObserver handles the clicks (close, copy, menu), SecOpticOtpTimerObserver the countdown
 * and SecOpticOtpLoadingObserver the network state.
 */
class SecOpticOtpFragment : Fragment() {

    lateinit var binding: ResultBaseBinding
    private lateinit var listener: RouterInterface
    private lateinit var mainViewModel: MainViewModel
    /**
     * Private; code outside the class sets it only through setTimerExpired.
     */
    private var timerExpired: Boolean = false

    /**
     * The session is checked only on the first resume. The observers clear it before they leave
     * the screen, so it does not run again.
     */
    @JvmField
    var isFirstResume = true

    @JvmField
    var isReadyToShow = true

    /**
     * Set by SecOpticOtpTimerObserver after its first value, so only a countdown seen running ends the screen.
     */
    @JvmField
    var isOtpSent = false

    companion object {
        /**
         * Bundle keys shared by getInstance and the view model's parameters. Renaming a key on
         * only one side leaves that value null or false.
         */
        private const val KEY_IS_ONLINE = "key_is_online"
        private const val KEY_FLICKER_DATA = "key_flicker_data"
        private const val KEY_FORMATTED_DATA = "key_formatted_data"
        private const val KEY_OTP = "key_otp"
        private const val KEY_TRIGGERED_BY_MENU = "key_triggered_by_menu"

        fun getInstance(
            isOnline: Boolean,
            flickerDataAsMap: HashMap<String, String>,
            formattedData: String,
            otp: String,
            otpTriggeredByMenu: Boolean
        ) = SecOpticOtpFragment().apply {
            // getSerializable later returns this HashMap. Its keys include the ones
            // onActivityCreated reads, such as orderType and bde1.
            arguments = Bundle().apply {
                putBoolean(KEY_IS_ONLINE, isOnline)
                putSerializable(KEY_FLICKER_DATA, flickerDataAsMap)
                putString(KEY_FORMATTED_DATA, formattedData)
                putString(KEY_OTP, otp)
                putBoolean(KEY_TRIGGERED_BY_MENU, otpTriggeredByMenu)
            }
        }

        /**
         * Static, so the observer classes can read the private binding, listener and view model.
         * Called before onCreateView, they throw UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getBinding(fragment: SecOpticOtpFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: SecOpticOtpFragment) = fragment.listener

        @JvmStatic
        fun getMainViewModel(fragment: SecOpticOtpFragment) = fragment.mainViewModel

        @JvmStatic
        fun setTimerExpired(fragment: SecOpticOtpFragment, timerExpired: Boolean) {
            fragment.timerExpired = timerExpired
        }
    }

    /**
     * Koin builds the view model on first access, with the five values in getInstance's order.
     * Without arguments each value is null; a missing boolean key gives false.
     */
    val myViewModel13: FlickerViewModel by viewModel {
        parametersOf(
            arguments?.getBoolean(KEY_IS_ONLINE),
            arguments?.getSerializable(KEY_FLICKER_DATA),
            arguments?.getString(KEY_FORMATTED_DATA),
            arguments?.getString(KEY_OTP),
            arguments?.getBoolean(KEY_TRIGGERED_BY_MENU)
        )
    }

    override fun onResume() {
        super.onResume()
        // Posts the router callback only if MainViewModel reports neither resumed nor SDK waiting.
        // isFirstResume is cleared even when nothing is posted.
        if (isFirstResume && !mainViewModel.isResumed() && !mainViewModel.isSdkWaiting()) {
            postCallback(null, 1, null, listener)
        }
        isFirstResume = false
        isReadyToShow = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The 120-second countdown must match the progress bar maximum set below.
        OtpTimer.instance.start(120)
        binding.setPresenter(myViewModel13)
        binding.lifecycleOwner = this
        binding.midTv.text = TextFormat.formatWithSeparator(myViewModel13.otp, ' ')
        binding.timerProgressBar.max = 120
        // A key missing from the map sets null text, which leaves the field empty.
        binding.orderTypeTv.text = myViewModel13.flickerDataAsMap["orderType"]
        binding.bdeOneTypeTv.text = myViewModel13.flickerDataAsMap["bde1Type"]
        binding.bdeOneCodeTv.text = myViewModel13.flickerDataAsMap["bde1"]
        binding.bdeTwoType.text = myViewModel13.flickerDataAsMap["bde2Type"]
        binding.bdeTwoCodeTv.text = myViewModel13.flickerDataAsMap["bde2"]

        // Tied to viewLifecycleOwner, so each observer detaches when the view is destroyed, and a
        // recreated view registers new ones.
        mainViewModel.getNetworkDownLiveData().observe(viewLifecycleOwner, SecOpticOtpLoadingObserver<Boolean>(this))
        OtpTimer.instance.secondsLeft.observe(viewLifecycleOwner, SecOpticOtpTimerObserver<Int>(this))
        myViewModel13.clicks.observe(viewLifecycleOwner, OtpActionObserver<Int>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.sec_optic_otp_fragment, container, false
        )
        // onActivityCreated and onResume read these, and onCreateView runs before both.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // The host activity must implement RouterInterface, or this cast throws
        // ClassCastException.
        listener = activity as RouterInterface
        return binding.root
    }

    /**
     * Uses the minutes format whenever a whole minute remains. For example, 125 gives minutes 2
     * and seconds 5, while 45 gives the seconds-only format with 45. Without an attached context
     * the result is null, and the cast to String throws.
     */
    fun formatRemainingTime(seconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds % 60

        return if (minutes.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(it, minutes, remainingSeconds)
            }
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(it, remainingSeconds)
            }
        } as String
    }
}
