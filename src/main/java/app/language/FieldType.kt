package app.language

/**
 * The kind of a transaction list item; toString gives the name of the item's class in
 * app.ticket.field (the transaction view models compare it with "HeaderTypeData").
 */
enum class FieldType(private val typeName: String) {
    AMOUNT("AmountTypeData"),
    BUTTON("ButtonTypeData"),
    HEADER("HeaderTypeData"),
    PAGE_HEADER("PageHeaderTypeData"),
    TEXT("TextTypeData");

    override fun toString(): String = typeName
}
