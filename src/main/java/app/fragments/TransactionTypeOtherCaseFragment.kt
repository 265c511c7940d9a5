/*
 * Shows a transaction of an "other" type for the user to accept or decline while a countdown runs.
 * The transaction string from the arguments goes to the view model, and TransactionMapper maps it
 * with the first configured language to fill the header and button labels. OtpTimerObserver
 * follows the shared TimerManager's remaining seconds, and ConfirmationChoiceObserver follows the
 * view model's click events. Both observers are given this fragment, and the companion's static
 * accessors expose its binding, listener, view model and the visibility and timer flags.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.config.AppDefaults
import app.databinding.BaseAcceptedBinding
import app.interfaces.RouterInterface
import app.ticket.TransactionData
import app.ticket.header
import app.transaction.TransactionMapper
import app.ui.state.TimerManager
import app.viewmodel.TransactionDetailsViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TransactionTypeOtherCaseFragment : Fragment() {

    private lateinit var binding: BaseAcceptedBinding
    private lateinit var listener: RouterInterface
    private lateinit var transactionJson: TransactionData
    @JvmField var isLoading: Boolean = false
    private var isVisible: Boolean = true
    @JvmField var isPaused: Boolean = false
    /**
     * Starts true so that the first qualifying onResume resets the timer.
     */
    private var isTimerRunning = true

    /**
     * The view model gets the string that getInstance stored under "key_transaction_data", or null
     * if the arguments lack it.
     */
    private val myViewModel: TransactionDetailsViewModel by viewModel { parametersOf(arguments?.getString("key_transaction_data")) }

    override fun onResume() {
        super.onResume()
        // The reset and onTransactionShown call run only while the screen is visible, not paused
        // and isTimerRunning is set. Clearing isTimerRunning makes later resumes skip them until
        // setTimerRunning sets it again.
        if(isVisible && !isPaused && isTimerRunning) {
            TimerManager.instance.reset()
            listener.onTransactionShown()
            isTimerRunning = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set the ViewModel to the binding
        binding.viewModel = myViewModel

        Timber.d("RIM: TransactionTypeOtherCaseFragment Frag")

        // Configure UI components
        binding.progressBar.max = TimerManager.seconds

        // Parse the transaction JSON
        transactionJson = TransactionMapper
                .mapTransaction(myViewModel.transactionData, AppDefaults.languages[0])

        // Set text from JSON
        binding.secondsText.text = if(transactionJson.header.headerText.text != "") transactionJson.header.headerText.text
        else context?.resources?.getString(R.string.page_transaction_type_other_case_title)
        // Each label keeps the mapped text unless that text equals "", in which case the matching
        // string resource is used.
        binding.primaryButton.text = if(transactionJson.header.accept.text != "") transactionJson.header.accept.text
        else context?.resources?.getString(R.string.page_transaction_type_other_case_btn_accept)
        binding.secondaryButton.text = if(transactionJson.header.decline.text != "") transactionJson.header.decline.text
        else context?.resources?.getString(R.string.page_transaction_type_other_case_btn_cancel)

        // Observe the remaining seconds in the timer
        TimerManager.secondsLeft.observe(viewLifecycleOwner, OtpTimerObserver<Any>(this))

        // Observe clicks on buttons
        myViewModel.clickEvents.observe(viewLifecycleOwner, ConfirmationChoiceObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.transaction_type_other_case_fragment, container, false)
        // The host activity must implement RouterInterface, or this cast throws a
        // ClassCastException.
        listener = activity as RouterInterface
        return binding.root
    }

    /**
     * For example, 125 seconds gives 2 minutes and 5 seconds in remaining_timer_format. 45 seconds
     * gives 0 minutes, so only the 45 seconds go into remaining_timer_sec_format.
     */
    fun formatRemaining(seconds: Int): String {

        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds % 60

        val formattedTime = if (minutes.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(it, minutes, remainingSeconds)
            }
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(it, remainingSeconds)
            }
        }

        // This cast needs the fragment to be attached to a context, because a null result makes it
        // throw.
        return formattedTime as String
    }

    companion object {
        fun getInstance(otp: String): TransactionTypeOtherCaseFragment {
            val fragment = TransactionTypeOtherCaseFragment()
            val args = Bundle()
            args.putString("key_transaction_data", otp)
            fragment.arguments = args
            return fragment
        }

        // OtpTimerObserver's and ConfirmationChoiceObserver's reach into the screen
        @JvmStatic
        fun getBinding(fragment: TransactionTypeOtherCaseFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: TransactionTypeOtherCaseFragment) = fragment.listener

        @JvmStatic
        fun getViewModelOf(fragment: TransactionTypeOtherCaseFragment) = fragment.myViewModel

        /**
         * Sets the isVisible flag that onResume checks before it resets the timer.
         */
        @JvmStatic
        fun setVisible(fragment: TransactionTypeOtherCaseFragment, visible: Boolean) {
            fragment.isVisible = visible
        }

        /**
         * Setting this to true lets the next qualifying onResume reset the timer and notify the
         * listener again.
         */
        @JvmStatic
        fun setTimerRunning(fragment: TransactionTypeOtherCaseFragment, timerRunning: Boolean) {
            fragment.isTimerRunning = timerRunning
        }
    }
}
