package app.ticket

import app.language.TransactionType
import app.ticket.field.ListItem
import app.ticket.summary.TransactionSummary

/**
 * A transaction as TransactionMapper reads it from the transaction JSON: its metadata, its list
 * items (sorted by descending priority) and its summary.
 */
data class TransactionData(
    val appToken: String,
    val userId: String,
    val userPreferLanguage: String,
    val transactionCreationTime: String,
    val type: TransactionType,
    val transactionCode: String,
    val ticketId: String,
    val items: List<ListItem>,
    val summaryData: TransactionSummary
)
