package app.ticket.field

import app.language.FieldType

/**
 * List item data.
 *
 * Represents an item for an amount field.
 *
 * @property title Item title.
 * @property value Item value.
 * @property prefix Item prefix, e.g. calculation operator.
 * @property suffix Item suffix, e.g. currency.
 * @property titleFontSize Font size of title.
 * @property titleFontColor Font color of title.
 * @property valueFontSize Font size of value.
 * @property valueFontColor Font color of value.
 * @property prefixFontSize Font size of prefix.
 * @property prefixFontColor Font color of prefix.
 * @property suffixFontSize Font size of suffix.
 * @property suffixFontColor Font color of suffix.
 */
class AmountTypeData(
    private val title: String,
    private val value: String,
    private val prefix: String,
    private val suffix: String,
    val titleFontSize: Int,
    val titleFontColor: String,
    val valueFontSize: Int,
    val valueFontColor: String,
    val prefixFontSize: Int,
    val prefixFontColor: String,
    val suffixFontSize: Int,
    val suffixFontColor: String,
    private val fieldType: FieldType = FieldType.AMOUNT,
    private val priority: Int = 0,
    private val bgColor: String = "#FFFFFF",
) : ListItem(fieldType, priority, bgColor) {

    /**
     * The field type defaults to AMOUNT, but any FieldType passed in is returned as given.
     */
    override fun getFieldType(): FieldType {

        return fieldType
    }

    override fun getPriority(): Int {

        return priority
    }

    /**
     * The default background is white, "#FFFFFF".
     */
    override fun getBgColor(): String {

        return bgColor
    }

    fun getPrefix(): String {

        return prefix
    }

    fun getSuffix(): String {

        return suffix
    }

    fun getTitle(): String {

        return title
    }

    fun getValue(): String {

        return value
    }

    /**
     * All fifteen properties count, including fonts and colors. Items with the same text but a
     * different style are unequal.
     */
    override fun equals(
        t_other: Any?,
    ): Boolean {

        if (this === t_other) {
            return true
        }

        if (t_other !is AmountTypeData) {

            return false
        }

        return title == t_other.title
                && value == t_other.value
                && prefix == t_other.prefix
                && suffix == t_other.suffix
                && titleFontSize == t_other.titleFontSize
                && titleFontColor == t_other.titleFontColor
                && valueFontSize == t_other.valueFontSize
                && valueFontColor == t_other.valueFontColor
                && prefixFontSize == t_other.prefixFontSize
                && prefixFontColor == t_other.prefixFontColor
                && suffixFontSize == t_other.suffixFontSize
                && suffixFontColor == t_other.suffixFontColor
                && fieldType == t_other.fieldType
                && priority == t_other.priority
                && bgColor == t_other.bgColor
    }

    /**
     * Each step folds in the next field as 31 * previous + field hash. Int overflow wraps
     * silently. Every field used in equals is included, so equal items hash alike.
     */
    override fun hashCode(): Int {

        var i_result = title.hashCode()

        i_result = 31 * i_result + value.hashCode()
        i_result = 31 * i_result + prefix.hashCode()
        i_result = 31 * i_result + suffix.hashCode()
        i_result = 31 * i_result + titleFontSize
        i_result = 31 * i_result + titleFontColor.hashCode()
        i_result = 31 * i_result + valueFontSize
        i_result = 31 * i_result + valueFontColor.hashCode()
        i_result = 31 * i_result + prefixFontSize
        i_result = 31 * i_result + prefixFontColor.hashCode()
        i_result = 31 * i_result + suffixFontSize
        i_result = 31 * i_result + suffixFontColor.hashCode()
        i_result = 31 * i_result + fieldType.hashCode()
        i_result = 31 * i_result + priority
        i_result = 31 * i_result + bgColor.hashCode()

        return i_result
    }

    /**
     * Every property is printed, so two strings that differ anywhere belong to unequal items.
     */
    override fun toString(): String {

        return "AmountTypeData(title=$title, value=$value, prefix=$prefix, suffix=$suffix, " +
                "titleFontSize=$titleFontSize, titleFontColor=$titleFontColor, " +
                "valueFontSize=$valueFontSize, valueFontColor=$valueFontColor, " +
                "prefixFontSize=$prefixFontSize, prefixFontColor=$prefixFontColor, " +
                "suffixFontSize=$suffixFontSize, suffixFontColor=$suffixFontColor, " +
                "fieldType=$fieldType, priority=$priority, bgColor=$bgColor)"
    }
}
