package app.language

/**
 * The transaction kind named by the metadata's "type"; TransactionMapper.parseType gives OTHER for
 * any other or missing name.
 */
enum class TransactionType {
    PAYMENT,
    LOGIN,
    OTHER
}
