/*
 * Parses the transaction text with the first configured language and picks a header title for a
 * header screen. Primary, secondary and tertiary clicks are sent as one-shot events keyed by view
 * id.
 */
package app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppDefaults
import app.util.SingleEvent
import app.transaction.TransactionMapper
import app.language.FieldType
import app.ticket.field.HeaderTypeData

class TransactionHeaderViewModel(val transactionData: String) : ViewModel() {
    /**
     * Only this class can replace the LiveData; observers still see each click.
     */
    var clickEvents: MutableLiveData<SingleEvent<Int>> = MutableLiveData()
        private set
    private var headers: MutableList<HeaderTypeData> = mutableListOf()
    var headerText = ""

    init {
        val data = TransactionMapper.mapTransaction(transactionData, AppDefaults.instance.getLanguages()[0])
        // Needs at least one item. If the first item's type prints as "HeaderTypeData", the whole
        // list is cast to headers and the first title is used.
        if (data.items[0].fieldType.toString() == "HeaderTypeData") {
            headers = data.items as MutableList<HeaderTypeData>
            headerText = headers[0].getTitle()
        } else {
            // Otherwise any HEADER item sets headerText to its own title.
            for (headerType in data.items) {
                // Because each match overwrites headerText, the last HEADER item wins; with none,
                // headerText stays empty.
                if (headerType.fieldType == FieldType.HEADER) {
                    headerText = (headerType as HeaderTypeData).getTitle()
                }
            }
        }

    }

    fun onPrimaryClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

    fun onSecondaryClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

    fun onTertiaryClick(view: View) {
        clickEvents.value = SingleEvent(view.id)
    }

}
