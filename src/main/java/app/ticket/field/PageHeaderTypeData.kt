/*
 * Carries a page header's title and font styling, with the field type defaulting to
 * FieldType.PAGE_HEADER, priority to 0 and background to "#FFFFFF". The type, priority and color
 * are passed to ListItem and also kept privately for the three overrides to return. Equality,
 * hashing and the text form all span the same six properties.
 */
package app.ticket.field

import app.language.FieldType

/**
 * Data for a page header item.
 *
 * @property title Item title.
 * @property titleFontColor Font color of title.
 * @property titleFontSize Font size of title.
 */
class PageHeaderTypeData(
    val title: String,
    val titleFontColor: String = "",
    val titleFontSize: Int = 0,
    private val fieldType: FieldType = FieldType.PAGE_HEADER,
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

    /**
     * Equal only to another PageHeaderTypeData whose six properties all match; the empty-string
     * and zero defaults compare like any other value.
     */
    override fun equals(
        t_other: Any?,
    ): Boolean {

        if (this === t_other) {
            return true
        }

        if (t_other !is PageHeaderTypeData) {

            return false
        }

        return title == t_other.title
                && titleFontColor == t_other.titleFontColor
                && titleFontSize == t_other.titleFontSize
                && fieldType == t_other.fieldType
                && priority == t_other.priority
                && bgColor == t_other.bgColor
    }

    /**
     * The hash starts from the title and adds each later property after multiplying by 31, so
     * swapping two values usually changes the result.
     */
    override fun hashCode(): Int {

        var i_result = title.hashCode()

        i_result = 31 * i_result + titleFontColor.hashCode()
        i_result = 31 * i_result + titleFontSize
        i_result = 31 * i_result + fieldType.hashCode()
        i_result = 31 * i_result + priority
        i_result = 31 * i_result + bgColor.hashCode()

        return i_result
    }

    override fun toString(): String {

        return "PageHeaderTypeData(title=$title, titleFontColor=$titleFontColor, titleFontSize=$titleFontSize, " +
                "fieldType=$fieldType, priority=$priority, bgColor=$bgColor)"
    }
}
