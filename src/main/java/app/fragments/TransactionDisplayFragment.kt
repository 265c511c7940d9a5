/*
 * Shows a transaction for confirmation, with a countdown bar driven by the shared TimerManager.
 * The display_data argument is parsed as JSON into a flat list of texts: the first entry becomes
 * the subtitle and the rest fill a RecyclerView. Data that cannot be parsed, or that yields no
 * entries, is shown raw in the title instead. Confirm clicks from the view model go to
 * ConfirmationObserver, which uses the companion accessors.
 */
package app.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TransactionViewBinding
import app.interfaces.RouterInterface
import app.menu.TransactionListAdapter
import app.menu.model.IntroductionModel
import app.menu.model.TextBundle
import app.ui.state.TimerManager
import app.viewmodel.DisplayDataViewModel
import com.mcbbank.mcb2faapps.R
import com.squareup.moshi.Moshi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TransactionDisplayFragment : Fragment() {

    private lateinit var binding: TransactionViewBinding
    /**
     * The argument is null when the fragment was not built through getInstance.
     */
    private val myViewModel by viewModel<DisplayDataViewModel> {
        parametersOf(arguments?.getString("display_data"))
    }
    lateinit var listener: RouterInterface

    companion object {

        fun getInstance(displayData: String) =
            TransactionDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString("display_data", displayData)
                }
            }

        // ConfirmationObserver's reach into the screen
        @JvmStatic
        fun getListener(fragment: TransactionDisplayFragment) = fragment.listener

        @JvmStatic
        fun getViewModel(fragment: TransactionDisplayFragment) = fragment.myViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = myViewModel
        Timber.d("RIM: TransactionDisplayFragment")
        // The bar uses the timer's own scale, so each secondsLeft value can be set as progress
        // directly.
        binding.timerProgressBar.max = TimerManager.instance.seconds

        // The string is trimmed before parsing, but the fallback shows the untrimmed string.
        val displayJson = myViewModel.displayData.trim()
        val jsonAdapter = Moshi.Builder().build().adapter(IntroductionModel::class.java)
        val rimModel = try {
            // The !! turns a JSON null literal into an exception, which the catch below maps to
            // the raw-text fallback.
            val model = jsonAdapter.fromJson(displayJson)!!
            // The order is fixed: the six header texts come first, English then German, each with
            // an empty key, followed by key/value rows from the four data lists; any null text or
            // row value is skipped.
            val items = mutableListOf<TextBundle>()
            model.introduction1En?.let { items.add(TextBundle("", it)) }
            model.authorizationHeaderEn?.let { items.add(TextBundle("", it)) }
            model.introduction2En?.let { items.add(TextBundle("", it)) }
            model.introduction1De?.let { items.add(TextBundle("", it)) }
            model.authorizationHeaderDe?.let { items.add(TextBundle("", it)) }
            model.introduction2De?.let { items.add(TextBundle("", it)) }
            model.authorizationDataEn?.forEach { item ->
                item.valueText?.let { items.add(TextBundle(item.key, it)) }
            }
            model.dataSummaryEn?.forEach { item ->
                item.valueText?.let { items.add(TextBundle(item.key, it)) }
            }
            model.authorizationDataDe?.forEach { item ->
                item.valueText?.let { items.add(TextBundle(item.key, it)) }
            }
            model.dataSummaryDe?.forEach { item ->
                item.valueText?.let { items.add(TextBundle(item.key, it)) }
            }
            items
        } catch (ex: Exception) {
            Timber.d(ex.message)
            ex.printStackTrace()
            null
        }
        // Example: introduction1En "Please confirm" plus one authorizationDataEn row with key
        // "Amount" and a value gives the subtitle "Please confirm" and a one-row list; JSON with
        // every field null gives an empty list and takes the fallback.
        if (rimModel != null && rimModel.isNotEmpty()) {
            binding.titleText.visibility = View.GONE
            // The first entry is shown as the title, the rest goes into the list
            binding.subtitleText.text = rimModel[0].secondary
            // Removing the subtitle entry means the adapter gets only the remaining rows.
            rimModel.removeAt(0)
            val adapter = TransactionListAdapter(rimModel)
            val layoutManager = LinearLayoutManager(context)
            binding.recyclerview.layoutManager = layoutManager
            binding.recyclerview.adapter = adapter
        } else {
            binding.recyclerview.visibility = View.GONE
            binding.titleText.text = myViewModel.displayData
        }

        TimerManager.instance.secondsLeft.observe(viewLifecycleOwner, Observer {
            // Runs on every tick; at 30 seconds or fewer both the bar and the text turn red, so 31
            // keeps the primary color and 30 is red.
            binding.timerText.text = "$it Sek"
            binding.timerProgressBar.progress = it
            val progressColor =
                if (it <= 30) R.color.progressBarRed else R.color.colorPrimary
            binding.timerProgressBar.progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), progressColor))
            binding.timerText.setTextColor(ContextCompat.getColor(requireContext(), progressColor))
        })

        myViewModel.clicks.observe(viewLifecycleOwner, ConfirmationObserver<Any>(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.transaction_display_fragment, container, false
        )

        // The hosting activity must implement RouterInterface; ConfirmationObserver reaches it
        // through getListener.
        listener = activity as RouterInterface

        return binding.root
    }
}
