package app.ticket.summary

/** A summary text in the chosen language. */
data class LocalizedText(val text: String)

/** The text shown beside the summary value. */
data class ValueText(val text: String)

/**
 * The transaction's summary line: whether it shows, its title, its value and the value's text.
 */
data class TransactionSummary(
    val displaySummary: Boolean,
    val title: LocalizedText,
    val value: LocalizedText,
    val valueText: ValueText
)
