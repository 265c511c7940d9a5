/*
 * Shows a one-time code with a countdown, and reacts to taps on the close, copy and regenerate
 * controls. Arguments built by getInstance feed the screen's own view model, while an
 * activity-scoped MainViewModel supplies network and session state. The shared OtpTimer drives the
 * progress bar, the time label and their colours, and greys the screen out when it reaches zero.
 * Taps come back from the view model as single-use navigation events, which the fragment turns
 * into router calls.
 */
package app.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.databinding.BaseTokenBinding
import app.interfaces.RouterInterface
import app.menu.model.screen.LoginSelectionFragmentModel as LoginSelectionScreen
import d.a.a.navigation.AuthAction
import app.sdk.model.DoLogoutSdkModel
import app.sdk.model.OtpWhenOnlineSdkRequest
import app.ui.state.OtpTimer
import app.viewmodel.MainViewModel
import app.viewmodel.OtpConfirmViewModel as OtpWhenOnlineViewModel
import app.ui.helpers.postCallback
import app.ui.helpers.tintProgressBar
import common.util.TextFormat
import com.mcbbank.mcb2faapps.R
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * mainViewModel is assigned in onActivityCreated, and onResume reads it, so it relies on the usual
 * lifecycle order where creation runs before resume.
 */
class OtpWhenOnlineFragment : Fragment() {

    private lateinit var listener: RouterInterface
    private lateinit var mainViewModel: MainViewModel
    private lateinit var binding: BaseTokenBinding
    /**
     * Set once a timer value above 30 has been seen, so the greyed-out state at zero only applies
     * after the countdown passed through the non-red range.
     */
    private var needsReset: Boolean = false
    private var resyncPending: Boolean = false

    @JvmField
    var isActive = true
    @JvmField
    var shouldCheckSession = true

    companion object {
        /**
         * The four bundle keys must match the ones read back, in the same order, by the
         * parametersOf block that builds the view model.
         */
        fun getInstance(
            otp: String,
            counter: Int,
            otpTriggeredBy: Boolean,
            userLoggedIn: Boolean
        ) = OtpWhenOnlineFragment().apply {
            arguments = Bundle().apply {
                putString("otp", otp)
                putInt("atc_counter", counter)
                putBoolean("otp_triggered_by", otpTriggeredBy)
                putBoolean("user_logged_in", userLoggedIn)
            }
        }

        /**
         * These static accessors let code holding only a fragment reference reach private state,
         * such as the observer given `this` in onActivityCreated.
         */
        @JvmStatic
        fun getBinding(fragment: OtpWhenOnlineFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: OtpWhenOnlineFragment) = fragment.listener

        @JvmStatic
        fun getMainViewModel(fragment: OtpWhenOnlineFragment) = fragment.mainViewModel

        @JvmStatic
        fun setResyncPending(fragment: OtpWhenOnlineFragment, resyncPending: Boolean) {
            fragment.resyncPending = resyncPending
        }
    }

    private val myViewModel: OtpWhenOnlineViewModel by viewModel {
        parametersOf(
            arguments?.getString("otp"),
            arguments?.getInt("atc_counter"),
            arguments?.getBoolean("otp_triggered_by"),
            arguments?.getBoolean("user_logged_in")
        )
    }

    /**
     * The session check posts callback code 1 only on the first resume that finds the main view
     * model neither resumed nor waiting on the SDK. The flag is then cleared, so later resumes
     * skip the check unless shouldCheckSession is set back to true.
     */
    override fun onResume() {
        super.onResume()
        if (shouldCheckSession && !mainViewModel.isResumed() && !mainViewModel.isSdkWaiting()) {
            postCallback(null, 1, null, listener)
        }
        shouldCheckSession = false
        isActive = true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress maximum below uses the same 120 passed to the timer, so a fresh countdown
        // starts with a full bar.
        OtpTimer.instance.start(120)
        binding.setTokenState(myViewModel)
        binding.lifecycleOwner = this
        binding.copyTextView.text = TextFormat.formatWithSeparator(myViewModel.otp, ' ')
        binding.progressBar.max = 120

        // Scoped to the activity, so this is the same MainViewModel instance that other screens of
        // the activity see.
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
        mainViewModel.getNetworkDownLiveData().observe(viewLifecycleOwner, OtpWhenOnlineLoadingObserver<Boolean>(this))

        OtpTimer.secondsLeft.observe(viewLifecycleOwner, Observer {
            binding.progressBar.run {
                progress = it
            }
            binding.timerTextTv.text = formatRemainingTime(it)
            // Red for the last 30 seconds
            if (it <= 30) {
                tintProgressBar(
                    requireContext(),
                    R.color.progressBarRed,
                    binding.progressBar
                )
                binding.timerTextTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.progressBarRed
                    )
                )
            } else {
                needsReset = true
                tintProgressBar(
                    requireContext(),
                    R.color.colorPrimary,
                    binding.progressBar
                )
                binding.timerTextTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            }
            // At zero, the bar is set to half alpha with progress 1, and the code, divider and
            // labels turn grey. The countdown text is hidden.
            if (it == 0 && needsReset) {
                binding.progressBar.apply {
                    alpha = 0.5f
                    progress = 1
                }
                binding.dividerView.setBackgroundColor(context!!.resources.getColor(R.color.disableBg))
                binding.copyTextView.setTextColor(context!!.resources.getColor(R.color.warmGrey))
                binding.remainingText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
                binding.timerTextTv.visibility = View.GONE
                binding.timerText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
            }
        })
        // consume() returns the id only once, so a replayed event after a configuration change
        // does not navigate again.
        myViewModel.navigationEvents.observe(viewLifecycleOwner, Observer { singleEvent ->
            when (singleEvent?.consume()) {
                R.id.close_iv -> {
                    shouldCheckSession = false
                    Timber.d("User Loggedin ${myViewModel.primaryChecked}")
                    // With secondaryChecked set, a true primaryChecked triggers logoutClicked, and
                    // otherwise a DoLogoutSdkModel is sent. With neither flag, a retryCount of 17
                    // returns to login selection, while 18 or more logs out.
                    when {
                        myViewModel.secondaryChecked -> {

                            when {
                                myViewModel.primaryChecked -> {
                                    listener.logoutClicked()
                                }
                                else -> {
                                    listener.navigateTo(DoLogoutSdkModel())
                                }
                            }
                        }
                        myViewModel.retryCount < 18 -> {
                            listener.navigateTo(LoginSelectionScreen(AuthAction.LOGIN_TYPE_NORMAL))
                        }
                        else -> {
                            listener.navigateTo(DoLogoutSdkModel())
                        }
                    }
                }
                R.id.copy_tan_iv -> {
                    binding.tanCopyLinLay.visibility = View.VISIBLE
                    // The raw OTP is copied without the display separators, and the confirmation
                    // row hides itself after 2000 ms.
                    val exampleString: String? = myViewModel.otp
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("OTP", exampleString)
                    clipboard?.setPrimaryClip(clip)
                    binding.tanCopyLinLay.postDelayed(
                        { binding.tanCopyLinLay.visibility = View.GONE },
                        2000
                    )
                }

                R.id.new_regen_btn, R.id.new_regen_iv -> {
                    shouldCheckSession = false
                    // At exactly 18 retries the same disabled styling as at timer expiry is
                    // applied before the request, and the request is sent in every case.
                    if (myViewModel.retryCount == 18) {
                        binding.progressBar.apply { alpha = 0.5f; progress = 1 }
                        binding.dividerView.setBackgroundColor(context!!.resources.getColor(R.color.disableBg))
                        binding.copyTextView.setTextColor(context!!.resources.getColor(R.color.warmGrey))
                        binding.remainingText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
                        binding.timerTextTv.visibility = View.GONE
                        binding.timerText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
                    }
                    Timber.d("Resync reached Offline? ${mainViewModel.isLocked()} ${myViewModel.retryCount}")
                    listener.navigateTo(OtpWhenOnlineSdkRequest())
                }
                else -> {

                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.otp_when_online_fragment, container, false
        )
        // The hosting activity must implement RouterInterface, or this cast throws a
        // ClassCastException.
        listener = activity as RouterInterface
        return binding.root
    }

    /**
     * The minutes format is chosen when at least one whole minute remains. For example, 75 gives
     * the arguments 1 and 15, while 45 uses the seconds-only format with 45.
     */
    private fun formatRemainingTime(seconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds % 60

        return if (minutes.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(
                    it,
                    minutes,
                    remainingSeconds
                )
            }
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(
                    it,
                    remainingSeconds
                )
            }
        } as String
    }
}
