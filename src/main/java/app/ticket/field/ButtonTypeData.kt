/*
 * Holds the two action values of an accept-or-deny list item, together with the field type,
 * priority and background color it hands to ListItem. Equality, hashing and the text form all
 * cover the same five properties, so equal instances also hash alike.
 */
package app.ticket.field

import app.language.FieldType

/**
 * List item data.
 *
 * Represents the buttons of an accept or deny action.
 *
 * @property accept Value for the accept action.
 * @property deny Value for the deny action.
 */
class ButtonTypeData(
    val accept: String,
    val deny: String,
    private val fieldType: FieldType = FieldType.BUTTON,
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
     * Two instances are equal only when both are ButtonTypeData and all five properties match; the
     * field type takes part, so an instance built with a non-default fieldType never equals one
     * using the default.
     */
    override fun equals(
        t_other: Any?,
    ): Boolean {

        if (this === t_other) {
            return true
        }

        if (t_other !is ButtonTypeData) {

            return false
        }

        return accept == t_other.accept
                && deny == t_other.deny
                && fieldType == t_other.fieldType
                && priority == t_other.priority
                && bgColor == t_other.bgColor
    }

    override fun hashCode(): Int {

        var i_result = accept.hashCode()

        i_result = 31 * i_result + deny.hashCode()
        i_result = 31 * i_result + fieldType.hashCode()
        i_result = 31 * i_result + priority
        i_result = 31 * i_result + bgColor.hashCode()

        return i_result
    }

    override fun toString(): String {

        return "ButtonTypeData(accept=$accept, deny=$deny, fieldType=$fieldType, priority=$priority, bgColor=$bgColor)"
    }
}
