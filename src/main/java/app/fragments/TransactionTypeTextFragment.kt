/*
 * The screen is built by getInstance, which stores the message under key_transaction_data; Koin
 * then builds the view model from that string. onCreateView inflates the layout and takes the host
 * as router, onActivityCreated binds the view model and wires the timer and click observers, and
 * onResume runs the first-resume work. The companion accessors let the click observer read the
 * router and view model and clear the two resume flags.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.BaseWaitingBinding
import app.interfaces.RouterInterface
import app.ui.state.TimerManager
import app.viewmodel.DetailViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Shows a plain-text transaction with accept and decline buttons and a countdown driven by
 * TimerManager; OtpConfirmObserver answers the buttons.
 */
class TransactionTypeTextFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it.
     */
    private lateinit var binding: BaseWaitingBinding
    private lateinit var listener: RouterInterface
    /**
     * Both flags start true; only onResume and the companion setters change them, and clearing
     * either stops onResume from resetting the timer.
     */
    private var isResumable = true
    private var needsUpdate = true

    /**
     * Created lazily on first access, which is the binding.setViewModel call; the argument is null
     * if the fragment was built without arguments.
     */
    private val myViewModel: DetailViewModel by viewModel { parametersOf(arguments?.getString("key_transaction_data")) }

    override fun onResume() {
        super.onResume()
        // As on the other transaction screens, on the first resume only: a click clears both flags.
        if (isResumable && needsUpdate) {
            TimerManager.instance.reset()
            listener.onTransactionShown()
            needsUpdate = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(myViewModel)
        Timber.d("RIM: TransactionTypeTextFragment Frag")
        // The max equals the full timer length, so remaining seconds work directly as progress;
        // with 120 total, 60 left fills half the bar.
        binding.progressBar.max = TimerManager.seconds
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        TimerManager.secondsLeft.observe(viewLifecycleOwner, Observer {
            binding.progressBar.progress = it
            binding.messageText.text = formatRemaining(it)
        })
        // The accept and decline clicks are answered by OtpConfirmObserver, not here.
        myViewModel.clicks.observe(viewLifecycleOwner, OtpConfirmObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.transaction_type_text_fragment, container, false)
        // The host activity must implement RouterInterface, or this cast throws.
        listener = activity as RouterInterface
        return binding.root
    }

    /**
     * 125 seconds gives 2 minutes and 5 seconds in the minute format; 45 seconds uses the
     * seconds-only format. Call only while attached.
     */
    fun formatRemaining(seconds: Int): String {
        // Minutes are rounded down, and remainingSeconds holds what is left after whole minutes.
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
        // With no context attached formattedTime is null, and this cast then throws.
        return formattedTime as String
    }

    companion object {
        /**
         * The key must match the one the view model delegate reads.
         */
        fun getInstance(transactionMessage: String): TransactionTypeTextFragment {
            val fragment = TransactionTypeTextFragment()
            val args = Bundle()
            args.putString("key_transaction_data", transactionMessage)
            fragment.arguments = args
            return fragment
        }

        // OtpConfirmObserver's reach into the screen
        @JvmStatic
        fun getListener(fragment: TransactionTypeTextFragment) = fragment.listener

        @JvmStatic
        fun getViewModel(fragment: TransactionTypeTextFragment) = fragment.myViewModel

        @JvmStatic
        fun setResumable(fragment: TransactionTypeTextFragment, resumable: Boolean) {
            fragment.isResumable = resumable
        }

        @JvmStatic
        fun setNeedsUpdate(fragment: TransactionTypeTextFragment, needsUpdate: Boolean) {
            fragment.needsUpdate = needsUpdate
        }
    }
}
