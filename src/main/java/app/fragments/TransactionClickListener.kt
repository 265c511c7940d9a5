/*
 * Handles one-shot click events from a transaction approval screen, keyed by view id. Accept and
 * decline follow the same order: clear the fragment's active and needs-callback flags, reset the
 * shared TimerManager, then send the router a TransactionSdkRequest carrying OK or CANCEL with the
 * view model's display data. The details button toggles the transaction list between a compact
 * form and a full form. It compares its own label text, so the label alone decides which way it
 * toggles.
 */
package app.fragments

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.menu.LimitedTransactionAdapter
import app.sdk.model.TransactionSdkRequest
import app.ui.state.TimerManager
import app.util.SingleEvent
import com.selrira.midapp.ast.api.enums.AstConfirmation
import com.mcbbank.mcb2faapps.R

class TransactionClickListener<T>(private val fragment: TransactionTypeExpandableFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        (value as SingleEvent<Int>).consume()?.run {
            when (this) {
                R.id.accept_btn -> {
                    TransactionTypeExpandableFragment.setActive(fragment, false)

                    TransactionTypeExpandableFragment.setNeedsCallback(fragment, false)

                    TimerManager.instance.reset()

                    TransactionTypeExpandableFragment.getListener(fragment).showDialog(
                        TransactionSdkRequest(
                            AstConfirmation.OK,
                            TransactionTypeExpandableFragment.viewModelOf(fragment).displayData
                        )
                    )
                }
                R.id.decline_btn -> {
                    TransactionTypeExpandableFragment.setActive(fragment, false)

                    TransactionTypeExpandableFragment.setNeedsCallback(fragment, false)

                    TimerManager.instance.reset()

                    TransactionTypeExpandableFragment.getListener(fragment).showDialog(
                        TransactionSdkRequest(
                            AstConfirmation.CANCEL,
                            TransactionTypeExpandableFragment.viewModelOf(fragment).displayData
                        )
                    )
                }
                R.id.moreTextview -> {

                    // Any label other than the more-details text counts as expanded, so this
                    // branch collapses. For example, the first tap while the label reads
                    // more-details goes to the else branch and expands.
                    if (fragment.binding.moreTextview.text != fragment.getString(R.string.page_transaction_expandable_btn_more_details)) {
                        fragment.binding.moreTextview.text = fragment.getString(R.string.page_transaction_expandable_btn_more_details)

                        fragment.binding.moreTextview.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_expand_more,
                            0
                        )
                        val param: LinearLayout.LayoutParams =
                            fragment.binding.itemsList.layoutParams as LinearLayout.LayoutParams
                        // Wrap-content height lets the list shrink to the rows the limited adapter
                        // supplies.
                        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        fragment.binding.itemsList.layoutParams = param

                        // Passing false to swapAdapter leaves current item views in place rather
                        // than recycling them all. The collapsed adapter gets visibleCount, where
                        // the expanded one gets the full list size.
                        fragment.binding.itemsList.swapAdapter(
                            LimitedTransactionAdapter(
                                fragment.transJsonList,
                                (fragment).visibleCount
                            ), false
                        )
                    } else {
                        fragment.binding.moreTextview.text = fragment.getString(R.string.page_transaction_expandable_btn_less_details)

                        fragment.binding.moreTextview.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_expand_less,
                            0
                        )

                        val params: LinearLayout.LayoutParams =
                            fragment.binding.itemsList.layoutParams as LinearLayout.LayoutParams
                        // Match-parent height lets the expanded list fill its parent.
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        fragment.binding.itemsList.layoutParams = params

                        // With, say, 10 transactions, this adapter receives 10, the whole list.
                        fragment.binding.itemsList.swapAdapter(
                            LimitedTransactionAdapter(
                                fragment.transJsonList,
                                (fragment.transJsonList.size)
                            ), false
                        )
                    }
                }
                else -> return
            }
        }
    }
}
