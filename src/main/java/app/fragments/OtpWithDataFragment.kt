/*
 * Shows a one-time code with detail lines read from a string map, along with a countdown that
 * starts at 120. getInstance packs the code, the map and the referrer into the arguments, and the
 * lazy view model reads them back. onCreateView inflates the layout, starts the shared OtpTimer,
 * fills the text views and takes the host activity as RouterInterface. onActivityCreated then
 * connects the navigation events and OtpTimer.secondsLeft to observers. onPause cancels the timer
 * and, unless listenerRegistered has been turned off, resets the listener callback.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.interfaces.RouterInterface
import app.databinding.AccountBaseBinding
import app.ui.state.OtpTimer
import app.viewmodel.OtpWithDataViewModel
import common.util.TextFormat
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class OtpWithDataFragment : Fragment() {

    lateinit var binding: AccountBaseBinding
    private lateinit var listener: RouterInterface

    private var viewCache: HashMap<String, Any>? = null
    @JvmField
    var isReady: Boolean = false
    /**
     * Starts true. Only setListenerRegistered in the Factory changes it, and a false value makes
     * onPause skip resetCallback.
     */
    private var listenerRegistered = true

    /**
     * Built on first access, not at construction; the three argument keys must match those written
     * in getInstance, or the values come back null.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            OtpWithDataViewModel::class,
            null
        ) {
            parametersOf(
                *arrayOf<Any?>(
                    arguments?.getString("key_otp"),
                    arguments?.getSerializable("key_additional_data"),
                    arguments?.getString("key_referrer")
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onPause() {
        super.onPause()

        // OtpTimer.instance is shared, so leaving the screen stops the countdown for every user of
        // that instance.
        OtpTimer.instance.cancel()

        if (listenerRegistered)
            // The listener is assigned in onCreateView, which runs before onPause in the fragment
            // lifecycle.
            listener.resetCallback()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.navigationEvents.observe(viewLifecycleOwner, TanCopyObserver<Any>(this))

        OtpTimer.secondsLeft.observe(viewLifecycleOwner, TimerObserver<Int>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_web_to_app_otp_with_data,
            container,
            false)
        binding.viewModel = viewModel

        // The progress bar max is set to the same 120, so the bar covers the full countdown.
        OtpTimer.instance.start2(120)
        binding.timerProgressBar.max = 120
        // These lines are plain map lookups. A key missing from additionalData yields null for
        // that view.
        binding.detailView.text =  viewModel.additionalData.get("orderType")
        binding.subtitleView.text = viewModel.additionalData.get("bde1Type")
        binding.titleView.text = viewModel.additionalData.get("bde1")
        binding.labelView.text =   viewModel.additionalData.get("bde2Type")
        binding.actionView.text = viewModel.additionalData.get("bde2")
        binding.summaryView.text = TextFormat.formatWithSeparator(viewModel.otp, ' ')

        // The host activity must implement RouterInterface; otherwise this cast throws
        // ClassCastException.
        listener = activity as RouterInterface

        return binding.root
    }

    /**
     * Splits the seconds into whole minutes and leftover seconds. For example, 125 gives min 2 and
     * sec 5 and uses remaining_timer_format, while 45 gives min 0 and uses
     * remaining_timer_sec_format with 45.
     */
    fun formatRemainingTime(remaining_time : Int): String{
        val min = TimeUnit.SECONDS.toMinutes(remaining_time.toLong())
        // Takes the remainder after removing whole minutes. For example, 125 % 60 is 5.
        val sec = remaining_time % 60

        return if (min.toInt() != 0) context?.resources?.getString(R.string.remaining_timer_format)?.format(min, sec) as String
        else context?.resources?.getString(R.string.remaining_timer_sec_format)?.format(sec) as String
    }


    /*----------------------------------(STATIC) FACTORY ----------------------------------*/

    companion object Factory{

        /**
         * The keys written here must match those read in the viewModel lambda.
         */
        fun getInstance(otp: String, additionalData: HashMap<String, String>, communicationReferrer: String) =
            OtpWithDataFragment().apply {
                arguments = Bundle().apply {
                    putString("key_otp", otp)
                    putSerializable("key_additional_data", additionalData)
                    putString("key_referrer", communicationReferrer)
                }
            }

        @JvmStatic
        fun getBinding(fragment: OtpWithDataFragment) = fragment.binding

        /**
         * Gives outside code access to the listener, which is otherwise private.
         */
        @JvmStatic
        fun getListener(fragment: OtpWithDataFragment) = fragment.listener

        /**
         * Passing false here makes later onPause calls skip listener.resetCallback().
         */
        @JvmStatic
        fun setListenerRegistered(fragment: OtpWithDataFragment, listenerRegistered: Boolean) {
            fragment.listenerRegistered = listenerRegistered
        }
    }
}
