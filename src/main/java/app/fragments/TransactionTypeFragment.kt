/*
 * Shows one transaction for the user to accept or reject, with a countdown. The transaction string
 * travels from the fragment arguments into TransactionViewModel through Koin, and onCreateView
 * maps it into a title, button labels and list rows. onActivityCreated hooks the shared
 * TimerManager countdown and the view model's navigation events to observers that reach private
 * state through the companion's static accessors. onResume tells the host activity the screen is
 * shown, but only while the ready, finished and posted flags allow it, and it relies on the
 * listener set in onCreateView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.LimitedTransactionAdapter
import app.auth.callback.AuthCallback
import app.interfaces.RouterInterface
import app.config.AppDefaults
import app.databinding.TimerBaseBinding
import app.menu.model.TextBundle
import app.ticket.TransactionData
import app.ticket.header
import app.ticket.field.AmountTypeData
import app.ticket.field.HeaderTypeData
import app.ticket.field.TextTypeData
import app.transaction.TransactionMapper
import app.ui.state.TimerManager
import app.viewmodel.MainViewModel
import app.viewmodel.TransactionViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class TransactionTypeFragment : Fragment() {

    /**
     * The string stored by getInstance under "key_transaction_data" becomes the view model's
     * parameter; without arguments the parameter is null.
     */
    private val myViewModel: TransactionViewModel by viewModel {
        parametersOf(arguments?.getString("key_transaction_data"))
    }

    private lateinit var transactionJson: TransactionData

    private lateinit var transJsonList: ArrayList<TextBundle>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun getInstance(transactionData: String) = TransactionTypeFragment().apply {
            arguments = Bundle().apply {
                putString("key_transaction_data", transactionData)
            }
        }

        // ConfirmCancelObserver's reach into the screen
        @JvmStatic
        fun getViewModel(fragment: TransactionTypeFragment) =
            ViewModelProvider(fragment.requireActivity()).get(MainViewModel::class.java)

        /**
         * These static accessors let observer classes outside the fragment read its view model and
         * binding and set its private flags.
         */
        @JvmStatic
        fun viewModelOf(fragment: TransactionTypeFragment) = fragment.myViewModel

        // TransactionTypeTimerObserver's reach into the screen
        @JvmStatic
        fun getBinding(fragment: TransactionTypeFragment) = fragment.binding

        @JvmStatic
        fun setLoaded(fragment: TransactionTypeFragment, loaded: Boolean) {
            fragment.loaded = loaded
        }

        @JvmStatic
        fun setReady(fragment: TransactionTypeFragment, ready: Boolean) {
            fragment.ready = ready
        }

        /**
         * Writes posted, which decides whether the next onResume notifies the router again.
         */
        @JvmStatic
        fun setListenerPending(fragment: TransactionTypeFragment, pending: Boolean) {
            fragment.posted = pending
        }
    }

    private lateinit var binding: TimerBaseBinding

    private var loaded = false

    @JvmField var resumed = false

    @JvmField var finished = false

    /**
     * Starts true so the first qualifying resume notifies the router; onResume clears it
     * afterwards.
     */
    private var posted = true

    /**
     * Starts true, but the first countdown tick sets it false, so later resumes notify only if
     * setReady turns it back on.
     */
    private var ready = true

    private lateinit var listener: AuthCallback

    override fun onResume() {
        super.onResume()
        if (ready && !finished && posted) {
            TimerManager.instance.reset()
            (listener as RouterInterface).onTransactionShown()
            posted = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Two observers watch the same countdown; this one clears ready and shows the remaining
        // time.
        TimerManager.instance.getSecondsLeft().observe(viewLifecycleOwner, Observer {
            ready = false
            binding.secondsTv.text = formatRemainingTime(it)
        })
        // Progress, colour and the end of the countdown
        TimerManager.instance.getSecondsLeft().observe(viewLifecycleOwner, TransactionTypeTimerObserver<Any>(this))

        myViewModel.navigationEvents.observe(viewLifecycleOwner, ConfirmCancelObserver<Any>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.transaction_type_transaction_fragment,
                container,
                false
            )
        binding.viewModel = myViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The bar's maximum is the timer's full length in seconds.
        binding.progressBar.max = TimerManager.instance.getSeconds()

        transactionJson = TransactionMapper.mapTransaction(
            myViewModel.getTransactionData(),
            AppDefaults.languages[0]
        )
        // An empty header text falls back to a string resource; without a context the label
        // becomes null.
        binding.titleTv.text = if (transactionJson.header.headerText.text != "") {
            transactionJson.header.headerText.text
        } else {
            context?.resources?.getString(R.string.page_transaction_title)
        }
        binding.acceptButton.text = if (transactionJson.header.accept.text != "") {
            transactionJson.header.accept.text
        } else {
            context?.resources?.getString(R.string.page_transaction_btn_accept)
        }
        binding.rejectButton.text = if (transactionJson.header.decline.text != "") {
            transactionJson.header.decline.text
        } else {
            context?.resources?.getString(R.string.page_transaction_btn_cancel)
        }

        // The list holds a single transaction, so the outer loop runs once.
        val transactions = listOf(transactionJson)
        transJsonList = ArrayList()
        // Flatten the fields of every transaction into display rows
        for (transaction in transactions) {
            for (transactionField in transaction.items) {
                val field = when (transactionField) {
                    is HeaderTypeData -> {
                        // Header fields become rows with an empty title and the header's title as
                        // the value.
                        TextBundle("", (transactionField as HeaderTypeData).getTitle())
                    }
                    is TextTypeData -> {
                        TextBundle(
                            (transactionField as TextTypeData).getTitle(),
                            (transactionField as TextTypeData).getValue()
                        )
                    }
                    is AmountTypeData -> {
                        TextBundle(
                            (transactionField as AmountTypeData).getTitle(),
                            (transactionField as AmountTypeData).getValue(),
                            (transactionField as AmountTypeData).getSuffix(),
                            (transactionField as AmountTypeData).getPrefix()
                        )
                    }
                    else -> {
                        // Fields of any other type are skipped and produce no row.
                        continue
                    }
                }
                transJsonList.add(field)
            }
        }

        // The adapter's limit equals the row count, so every row can be shown.
        val adapter = transJsonList.let { LimitedTransactionAdapter(transJsonList, it.size) }
        val llm = LinearLayoutManager(context)
        with(binding.recyclerView) {
            layoutManager = llm
            setAdapter(adapter)
        }
        // The listener is set here, and onResume uses it; the activity must implement
        // AuthCallback.
        listener = activity as AuthCallback
        return binding.root
    }

    /**
     * With 125 seconds, minutes is 2 and remainingSeconds is 5, so the minutes-and-seconds format
     * is used. With 45 seconds, minutes is 0 and only the seconds format is used. The final cast
     * needs an attached context, because a null result makes it throw.
     */
    fun formatRemainingTime(seconds: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val remainingSeconds = seconds % 60
        return if (minutes.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)
                ?.let { it.format(minutes, remainingSeconds) }
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)
                ?.let { it.format(remainingSeconds) }
        } as String
    }
}
