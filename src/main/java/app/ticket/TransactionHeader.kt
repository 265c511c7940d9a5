package app.ticket

import app.ticket.field.ButtonTypeData
import app.ticket.field.PageHeaderTypeData
import app.ticket.summary.LocalizedText

/**
 * The texts around a transaction's list: the title of its page-header item and the accept and
 * decline texts of its button item (the list screens leave both kinds out of their rows). A text
 * is "" when the transaction has no such item; the screens then show their own strings.
 */
class TransactionHeader(val headerText: LocalizedText, val accept: LocalizedText, val decline: LocalizedText)

val TransactionData.header: TransactionHeader
    get() {
        val buttons = items.filterIsInstance<ButtonTypeData>().firstOrNull()
        return TransactionHeader(
            LocalizedText(items.filterIsInstance<PageHeaderTypeData>().firstOrNull()?.title ?: ""),
            LocalizedText(buttons?.accept ?: ""),
            LocalizedText(buttons?.deny ?: "")
        )
    }
