/*
 * Shows a transaction to accept or decline under a countdown. Display data passed as a fragment
 * argument goes to the Koin view model. It is mapped into header texts and a list of rows for a
 * RecyclerView. The seconds left come from the shared TimerManager singleton and drive a label and
 * a progress bar. Click and timer observers change the screen through companion accessors that set
 * isActive and needsCallback. Binding and listener are set in onCreateView, before
 * onActivityCreated and onResume use them.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mcbbank.mcb2faapps.R
import app.config.AppDefaults
import app.databinding.HistoryBaseBinding
import app.interfaces.RouterInterface
import app.menu.LimitedTransactionAdapter
import app.menu.model.TextBundle
import app.ticket.field.AmountTypeData
import app.ticket.field.HeaderTypeData
import app.ticket.field.TextTypeData
import app.ticket.TransactionData
import app.ticket.header
import app.transaction.TransactionMapper
import app.ui.state.TimerManager
import app.viewmodel.MenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class TransactionTypeExpandableFragment : Fragment() {
    lateinit var binding: HistoryBaseBinding

    private lateinit var listener: RouterInterface

    /**
     * Rows built from the mapped transaction, one per supported field, in item order.
     */
    lateinit var transJsonList: ArrayList<TextBundle>
    /**
     * Row count from TransactionMapper.expandableCount. Zero hides the "more" label.
     */
    var visibleCount: Int = 0

    /**
     * isActive is cleared by the first accept or decline. needsCallback is cleared by the first reported
     * resume.
     */
    @JvmField var isInitialized = false

    private var isActive = true
    /**
     * Public and unchecked here except in onResume, where true suppresses the shown callback.
     */
    @JvmField var isDetached = false
    private var needsCallback = true

    private lateinit var transactionJson: TransactionData

    private val myViewModel: MenuViewModel by viewModel {
        // Null when no arguments were set, so getInstance should be used to create this fragment.
        parametersOf(arguments?.getString("display_data"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Once needsCallback is false, later resumes neither reset the timer nor notify the
        // listener, until setNeedsCallback re-arms them.
        if (isActive && !isDetached && needsCallback) {
            TimerManager.instance.reset()
            listener.onTransactionShown()
            needsCallback = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = myViewModel
        timber.log.Timber.d("RIM: TransactionTypeExpandableFragment")

        // With max equal to the full duration, setting progress to the seconds left makes the bar
        // shrink from full to empty.
        binding.progressBar.max = TimerManager.instance.getSeconds()

        // Uses the first configured language, so AppDefaults.languages must not be empty.
        transactionJson = TransactionMapper.mapTransaction(
            myViewModel.displayData,
            AppDefaults.languages[0]
        )

        visibleCount = TransactionMapper.expandableCount(myViewModel.displayData)

        // Empty mapped texts fall back to string resources. With no context attached, the fallback
        // is null.
        var title: String? = if(transactionJson.header.headerText.text != "") transactionJson.header.headerText.text else context?.resources?.getString(R.string.page_transaction_expandable_title)
        // Accept text goes to acceptBtn and decline text to declineBtn, despite the primary and
        // secondary variable names.
        var secondaryButtonValue: String? = if(transactionJson.header.accept.text != "") transactionJson.header.accept.text else context?.resources?.getString(R.string.page_transaction_expandable_btn_accept)


        var primaryButtonValue: String? = if(transactionJson.header.decline.text != "") transactionJson.header.decline.text else context?.resources?.getString(R.string.page_transaction_expandable_btn_cancel)


        binding.txtTextview.text = title
        binding.declineBtn.text = primaryButtonValue
        binding.acceptBtn.text = secondaryButtonValue


        transJsonList = ArrayList()

        // A single-element list, so the outer loop runs exactly once.
        val transactionData = listOf(transactionJson)
        for(i in 0 until transactionData.size){
            for(j in 0 until transactionData[i].items.size){
                val field = transactionData[i].items.get(j)
                // Header fields become rows with an empty title. Text fields give title and value.
                // Amount fields also carry suffix and prefix. Any other field type is skipped.
                when(field){
                    is HeaderTypeData -> {
                        val tempBundle = TextBundle("", field.getTitle())
                        transJsonList.add(tempBundle)
                    }
                    is TextTypeData -> {
                        val tempBundle = TextBundle(field.getTitle(), field.getValue())
                        transJsonList.add(tempBundle)
                    }
                    is AmountTypeData -> {
                        val tempBundle = TextBundle(field.getTitle(), field.getValue(), field.getSuffix(), field.getPrefix())
                        transJsonList.add(tempBundle)
                    }


                }
            }

        }


        // Shown only when some rows are hidden. For example, 3 visible of 5 rows shows it, while a
        // count of 0 or 5 hides it.
        binding.moreTextview.visibility = if(visibleCount != 0 && visibleCount < transJsonList.size) View.VISIBLE else View.GONE

        val adapter = LimitedTransactionAdapter(transJsonList, visibleCount)
        val itemsManager = LinearLayoutManager(context)

        binding.itemsList.layoutManager = itemsManager
        binding.itemsList.adapter = adapter


        // Two observers share this LiveData. This one updates only the countdown text and the
        // progress bar.
        TimerManager.instance.getSecondsLeft().observe(
            this.viewLifecycleOwner,
            {
                binding.countdownTextview.text = formatRemainingTime(it)
                binding.progressBar.progress = it
            }
        )
        // Colour, the release time and the end of the countdown
        TimerManager.instance.getSecondsLeft().observe(viewLifecycleOwner, ExpandableTimerObserver<Any>(this))

        myViewModel.clicks.observe(viewLifecycleOwner, TransactionClickListener<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.transaction_type_expandable_fragment, container, false) as HistoryBaseBinding).also { binding = it }

        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface

        return binding.root
    }

    fun formatReleaseTimestamp(): String {
        // Formats the current moment at call time in the device's default locale, for example
        // "Freigegeben am 03.04.2024 um 14:05:09 Uhr".
        val calendar = Calendar.getInstance()
        val timestamp = calendar.time
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        return "Freigegeben am ${dateFormat.format(timestamp)} um ${timeFormat.format(timestamp)} Uhr"
    }

    /* Extra functions */
    fun formatRemainingTime(seconds: Int): String {
        val formatted: String?

        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        // For 125 seconds: minutes is 2 and remainingSeconds is 5, so the minutes format is used.
        // For 45 seconds: minutes is 0, so only 45 is passed to the seconds format.
        val remainingSeconds = seconds % 60

        formatted = if (minutes.toInt() != 0) {
            context?.resources?.getString(R.string.remaining_timer_format)?.let {
                String.format(
                    it,
                    minutes, // Minutes (won't round)
                    remainingSeconds // Rest seconds after rounded down minutes
                )
            }
        } else {
            context?.resources?.getString(R.string.remaining_timer_sec_format)?.let {
                String.format(
                    it,
                    remainingSeconds
                )
            }
        }

        // Needs an attached context. Otherwise formatted is null and this cast throws.
        return formatted as String
    }

    companion object TransactionTypeExpandableFragmentFactory {
        /**
         * Stores the display data under "display_data", the key the view model parameter reads.
         */
        fun getInstance(displayData: String) = TransactionTypeExpandableFragment().apply {
            arguments = Bundle().apply {
                putString("display_data", displayData)
            }
        }

        // TransactionClickListener's reach into the screen
        fun setActive(fragment: TransactionTypeExpandableFragment, active: Boolean) {
            // Clearing active stops onResume from issuing the shown callback.
            fragment.isActive = active
        }

        /**
         * Setting this back to true lets the next resume reset the timer and notify the listener
         * again.
         */
        fun setNeedsCallback(fragment: TransactionTypeExpandableFragment, needsCallback: Boolean) {
            fragment.needsCallback = needsCallback
        }

        fun getListener(fragment: TransactionTypeExpandableFragment) = fragment.listener

        fun viewModelOf(fragment: TransactionTypeExpandableFragment) = fragment.myViewModel

        // ExpandableTimerObserver's reach into the screen
        @JvmStatic
        fun getBinding(fragment: TransactionTypeExpandableFragment) = fragment.binding
    }
}
