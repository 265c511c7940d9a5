/*
 * Describes a text list item: a title and a value, each with its own font color and size,
 * defaulting to empty colors, size 0, FieldType.TEXT, priority 0 and background "#FFFFFF". Title
 * and value are private and read through getTitle and getValue, while the styling fields are
 * public. The type, priority and color reach ListItem's constructor and are also returned by the
 * overrides from private copies. All nine properties feed equals, hashCode and toString alike.
 */
package app.ticket.field

import app.language.FieldType

/**
 * List item data.
 *
 * Represents any item for a text field.
 *
 * @property title Item title.
 * @property value Item value.
 * @property titleFontSize Font size of title.
 * @property titleFontColor Font color of title.
 * @property valueFontSize Font size of value.
 * @property valueFontColor Font color of value.
 */
class TextTypeData(
    private val title: String,
    private val value: String,
    val titleFontColor: String = "",
    val titleFontSize: Int = 0,
    val valueFontColor: String = "",
    val valueFontSize: Int = 0,
    private val fieldType: FieldType = FieldType.TEXT,
    private val priority: Int = 0,
    private val bgColor: String = "#FFFFFF",
) : ListItem(fieldType, priority, bgColor) {

    override fun getFieldType(): FieldType {

        return fieldType
    }

    override fun getPriority(): Int {

        return priority
    }

    override fun getBgColor(): String {

        return bgColor
    }

    fun getTitle(): String {

        return title
    }

    fun getValue(): String {

        return value
    }

    /**
     * Returns true at once for the same reference; otherwise the other object must be a
     * TextTypeData whose nine properties all match.
     */
    override fun equals(
        t_other: Any?,
    ): Boolean {

        if (this === t_other) {
            return true
        }

        if (t_other !is TextTypeData) {

            return false
        }

        return title == t_other.title
                && value == t_other.value
                && titleFontColor == t_other.titleFontColor
                && titleFontSize == t_other.titleFontSize
                && valueFontColor == t_other.valueFontColor
                && valueFontSize == t_other.valueFontSize
                && fieldType == t_other.fieldType
                && priority == t_other.priority
                && bgColor == t_other.bgColor

    }

    /**
     * Combines the nine properties in the same order as equals, so any two equal items give the
     * same hash.
     */
    override fun hashCode(): Int {

        var i_result = title.hashCode()

        i_result = 31 * i_result + value.hashCode()
        i_result = 31 * i_result + titleFontColor.hashCode()
        i_result = 31 * i_result + titleFontSize
        i_result = 31 * i_result + valueFontColor.hashCode()
        i_result = 31 * i_result + valueFontSize
        i_result = 31 * i_result + fieldType.hashCode()
        i_result = 31 * i_result + priority
        i_result = 31 * i_result + bgColor.hashCode()

        return i_result
    }

    override fun toString(): String {

        return "TextTypeData(title=$title, value=$value, titleFontColor=$titleFontColor, " +
                "titleFontSize=$titleFontSize, valueFontColor=$valueFontColor, valueFontSize=$valueFontSize, " +
                "fieldType=$fieldType, priority=$priority, bgColor=$bgColor)"
    }
}
