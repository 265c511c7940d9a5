/*
 * Turns a transaction JSON string into the app's TransactionData by decoding it into the
 * Transaction model, copying its metadata, converting every data entry into a typed ListItem and
 * building a summary from the functionality block. Each localized text is a map looked up first
 * under the requested language, then under the user's preferred language from the metadata, and
 * otherwise left as an empty string. Items come out highest priority first through
 * PriorityComparator. expandableCount decodes the same JSON again on its own to read a single
 * number.
 */
package app.transaction

import app.language.TransactionType
import app.ticket.TransactionData
import app.ticket.field.AmountTypeData
import app.ticket.field.ButtonTypeData
import app.ticket.field.HeaderTypeData
import app.ticket.field.ListItem
import app.ticket.field.PageHeaderTypeData
import app.ticket.field.TextTypeData
import app.ticket.summary.LocalizedText
import app.ticket.summary.TransactionSummary
import app.ticket.summary.ValueText
import com.dordenia.model.json.Transaction
import java.util.Locale

object TransactionMapper {

    // Orders list items by descending priority.
    class PriorityComparator : Comparator<ListItem> {
        /**
         * The arguments are passed reversed, so larger priorities sort first: priorities 1, 5, 3
         * come out as 5, 3, 1.
         */
        override fun compare(a: ListItem, b: ListItem): Int = compareValues(b.priority, a.priority)
    }

    /**
     * Decoding errors from malformed JSON or missing required fields are not caught here and reach
     * the caller.
     */
    fun mapTransaction(json: String, lang: String): TransactionData {
        print("we are in")
        // A new lenient Json instance is built on each call: fields the model lacks are skipped,
        // NaN and Infinity are accepted, and polymorphic values are expected in array form.
        val root = kotlinx.serialization.json.Json { isLenient = true; ignoreUnknownKeys = true; allowSpecialFloatingPointValues = true; useArrayPolymorphism = true }.decodeFromString(Transaction.serializer(), json)
        val result = TransactionData(
            appToken = root.metadata.appToken,
            userId = root.metadata.userId,
            userPreferLanguage = root.metadata.userPreferLanguage,
            transactionCreationTime = root.metadata.transactionCreationTime,
            type = parseType(root.metadata.type),
            transactionCode = root.metadata.transactionCode,
            ticketId = root.metadata.ticketId,
            items = buildListData(root, lang),
            summaryData = buildSummaryData(root, lang)
        )
        println(result)
        // The type falls back to OTHER through parseType, and items and summary both use lang with
        // userPreferLanguage as the fallback key.
        return TransactionData(
            appToken = root.metadata.appToken,
            userId = root.metadata.userId,
            userPreferLanguage = root.metadata.userPreferLanguage,
            transactionCreationTime = root.metadata.transactionCreationTime,
            type = parseType(root.metadata.type),
            transactionCode = root.metadata.transactionCode,
            ticketId = root.metadata.ticketId,
            items = buildListData(root, lang),
            summaryData = buildSummaryData(root, lang)
        )
    }

    fun buildListData(root: Transaction, lang: String): List<ListItem> {
        // prefer is the second-choice key for every localized lookup below.
        val prefer = root.metadata.userPreferLanguage
        println(lang)
        println(prefer)
        val list = mutableListOf<ListItem>()
        // Each entry yields exactly one item, in input order; data.type picks the subclass, and
        // any type not matched below, null included, becomes a TextTypeData.
        for (data in root.data) {
            val item: ListItem = when (data.type) {
                "amount" -> {
                    // Title and value maps must be present, or the non-null assertions throw;
                    // prefix and suffix are optional and default to an empty string. Each map also
                    // carries a "fontColor" key, read for the colour with black as the default,
                    // while all font sizes are fixed at 14.
                    AmountTypeData(
                        title = data.title!![lang] ?: data.title!![prefer] ?: "",
                        value = data.value!![lang] ?: data.value!![prefer] ?: "",
                        prefix = data.amountPrefix?.let { it[lang] ?: it[prefer] } ?: "",
                        suffix = data.amountSuffix?.let { it[lang] ?: it[prefer] } ?: "",
                        titleFontSize = 14,
                        titleFontColor = data.title!!["fontColor"] ?: "#000000",
                        valueFontSize = 14,
                        valueFontColor = data.value!!["fontColor"] ?: "#000000",
                        prefixFontSize = 14,
                        prefixFontColor = data.amountPrefix?.get("fontColor") ?: "#000000",
                        suffixFontSize = 14,
                        suffixFontColor = data.amountSuffix?.get("fontColor") ?: "#000000",
                        priority = data.priority,
                        bgColor = data.bgColor ?: "#FFFFFF"
                    )
                }

                "button" -> {
                    // Both button text maps are required, and the background is always white
                    // whatever bgColor the entry holds.
                    ButtonTypeData(
                        accept = data.acceptButtonText!![lang] ?: data.acceptButtonText!![prefer] ?: "",
                        deny = data.denyButtonText!![lang] ?: data.denyButtonText!![prefer] ?: "",
                        priority = data.priority,
                        bgColor = "#FFFFFF"
                    )
                }

                "page_header" -> {
                    // Holds the same fields as the header case below; only the resulting class
                    // differs.
                    PageHeaderTypeData(
                        title = data.title!![lang] ?: data.title!![prefer] ?: "",
                        titleFontColor = data.title!!["fontColor"] ?: "#000000",
                        titleFontSize = 14,
                        priority = data.priority,
                        bgColor = data.bgColor ?: "#FFFFFF"
                    )
                }

                "header" -> {
                    println(data.title)
                    HeaderTypeData(
                        title = data.title!![lang] ?: data.title!![prefer] ?: "",
                        titleFontColor = data.title!!["fontColor"] ?: "#000000",
                        titleFontSize = 14,
                        priority = data.priority,
                        bgColor = data.bgColor ?: "#FFFFFF"
                    )
                }

                else -> {
                    // The fallback requires both title and value maps, so an unknown type without
                    // a value map throws.
                    TextTypeData(
                        title = data.title!![lang] ?: data.title!![prefer] ?: "",
                        value = data.value!![lang] ?: data.value!![prefer] ?: "",
                        titleFontColor = data.title!!["fontColor"] ?: "#000000",
                        titleFontSize = 14,
                        valueFontColor = data.value!!["fontColor"] ?: "#000000",
                        valueFontSize = 14,
                        priority = data.priority,
                        bgColor = data.bgColor ?: "#FFFFFF"
                    )
                }
            }
            list.add(item)
        }
        // Lists of zero or one item are returned unsorted. Longer ones are sorted stably, so ties
        // keep their input order: priorities 2, 7, 2 become 7, 2, 2 with the two 2s in their
        // original sequence.
        return if (list.size <= 1) list.toList() else list.toTypedArray().sortedWith(PriorityComparator())
    }

    /**
     * The name is uppercased with the default locale and matched against the enum constant names.
     * A null, empty or unknown name throws inside the try and yields OTHER, so "payment" maps to
     * PAYMENT only if that constant exists.
     */
    fun parseType(type: String?): TransactionType {
        return try {
            TransactionType.valueOf(type!!.uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            TransactionType.OTHER
        }
    }

    /**
     * Title and value come from the summary block, valueText from functionality itself; a missing
     * text map is handled by the safe call and ends as an empty string.
     */
    fun buildSummaryData(root: Transaction, lang: String): TransactionSummary {
        val prefer = root.metadata.userPreferLanguage
        val title = LocalizedText(
            root.functionality.summary.title.text?.get(lang)
                ?: root.functionality.summary.title.text?.get(root.metadata.userPreferLanguage)
                ?: ""
        )
        val value = LocalizedText(
            root.functionality.summary.value.text?.get(lang)
                ?: root.functionality.summary.value.text?.get(root.metadata.userPreferLanguage)
                ?: ""
        )
        val valueText = ValueText(
            root.functionality.valueText.text?.get(lang)
                ?: root.functionality.valueText.text?.get(prefer)
                ?: ""
        )
        // displaySummary is passed through unchanged from the JSON.
        return TransactionSummary(
            displaySummary = root.functionality.displaySummary,
            title = title,
            value = value,
            valueText = valueText
        )
    }

    /** How many rows the expandable screen shows before "more details": functionality.expandableCount. */
    fun expandableCount(json: String): Int =
        kotlinx.serialization.json.Json { isLenient = true; ignoreUnknownKeys = true; allowSpecialFloatingPointValues = true; useArrayPolymorphism = true }
            .decodeFromString(Transaction.serializer(), json).functionality.expandableCount
}
