package app.item

/** A labelled value, as ViewUtils.appendWithSeparator writes it. */
interface ItemInfo {
    fun label(): String
    fun value(): String
}
