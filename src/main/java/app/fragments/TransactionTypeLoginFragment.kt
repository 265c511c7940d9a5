/*
 * Shows a transaction confirmation screen with a countdown. getInstance stores the raw transaction
 * data string in the arguments, which feeds the Koin-resolved TransactionHeaderViewModel.
 * onActivityCreated maps that data with TransactionMapper in the first AppDefaults language to
 * fill the title and both button labels, falling back to string resources when a label is empty.
 * It then sizes the progress bar from TimerManager.seconds and observes TimerManager.secondsLeft
 * and the view model's clickEvents, whose observers reach private state through the companion
 * accessors. onResume resets the shared TimerManager and notifies the listener once, guarded by
 * three flags.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.interfaces.RouterInterface
import app.config.AppDefaults
import app.databinding.OtpStatusBinding
import app.ticket.TransactionData
import app.ticket.header
import app.transaction.TransactionMapper
import app.ui.state.TimerManager
import app.viewmodel.TransactionHeaderViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class TransactionTypeLoginFragment : Fragment() {
    private lateinit var binding: OtpStatusBinding
    private lateinit var listener: RouterInterface
    private lateinit var transactionJson: TransactionData
    @JvmField var isDirty = false
    private var isResumable = true
    @JvmField var isLoaded = false
    private var isPendingListen = true
    // View model resolved on first use, with the transaction data argument as its parameter
    private val myViewModel: TransactionHeaderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(TransactionHeaderViewModel::class, null) {
            parametersOf(arguments?.getString("key_transaction_data"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fires only while resumable, not loaded and pending. Clearing isPendingListen stops later
        // resumes from resetting the shared timer again until setPendingListen re-arms it.
        if (isResumable && !isLoaded && isPendingListen) {
            TimerManager.instance.reset()
            listener.onTransactionShown()
            isPendingListen = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = myViewModel
        timber.log.Timber.d("RIM: TransactionTypeLoginFragment Frag")
        // The bar's range matches the full countdown length, so secondsLeft values can be shown
        // directly as progress.
        binding.progressBar2.max = TimerManager.seconds
        // Only the first configured language is used for the mapped texts.
        transactionJson = TransactionMapper.mapTransaction(
            myViewModel.transactionData, AppDefaults.languages[0])
        // Each of the three labels uses the mapped text when it is non-empty; an empty text falls
        // back to the resource string.
        if (transactionJson.header.headerText.text != "") {
            binding.titleText.text = transactionJson.header.headerText.text
        } else {
            // If the fragment is detached, the safe calls yield null and the label is set to null.
            binding.titleText.text = context?.resources?.getString(R.string.page_transaction_title)
        }
        if (transactionJson.header.accept.text != "") {
            binding.backButton.text = transactionJson.header.accept.text
        } else {
            binding.backButton.text = context?.resources?.getString(R.string.page_transaction_type_login_btn_accept)
        }
        if (transactionJson.header.decline.text != "") {
            binding.closeButton.text = transactionJson.header.decline.text
        } else {
            binding.closeButton.text = context?.resources?.getString(R.string.page_transaction_type_login_btn_cancel)
        }
        TimerManager.secondsLeft
            .observe(viewLifecycleOwner, SecondTimerObserver<Any>(this))
        myViewModel.clickEvents.observe(
            viewLifecycleOwner, ConfirmationClickObserver<Any>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.transaction_type_login_fragment, container, false)
        // The listener is set here, before onActivityCreated, so it is already available when
        // onResume runs.
        listener = activity as RouterInterface
        return binding.root
    }
    /**
     * Worked examples: 125 gives 2 minutes and 5 seconds in the minutes format, while 45 gives 0
     * minutes and uses the seconds-only format with 45. An attached context is needed, because
     * casting a null result to String throws.
     */
    fun formatRemaining(leftSeconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(leftSeconds.toLong())
        // The remainder keeps seconds within 0 to 59 for non-negative input.
        val seconds = leftSeconds % 60
        return when {
            minutes != 0L -> context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(it, minutes, seconds)
            }
            else -> context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(it, seconds)
            }
        } as String
    }

    companion object {
        /**
         * A null transactionData is stored as is, and the view model then receives null.
         */
        fun getInstance(transactionData: String?): TransactionTypeLoginFragment {
            val instance =
                TransactionTypeLoginFragment()
            val args = Bundle()
            args.putString("key_transaction_data", transactionData)
            instance.arguments = args
            return instance
        }

        // SecondTimerObserver's and ConfirmationClickObserver's reach into the screen
        @JvmStatic
        fun getBinding(fragment: TransactionTypeLoginFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: TransactionTypeLoginFragment) = fragment.listener

        @JvmStatic
        fun getMyViewModelStatic(fragment: TransactionTypeLoginFragment) = fragment.myViewModel

        @JvmStatic
        fun setResumable(fragment: TransactionTypeLoginFragment, resumable: Boolean) {
            fragment.isResumable = resumable
        }

        @JvmStatic
        fun setPendingListen(fragment: TransactionTypeLoginFragment, pendingListen: Boolean) {
            fragment.isPendingListen = pendingListen
        }
    }
}
