package app.ticket

import app.language.Language
import app.payment.text.BdeTypeLabels
import app.payment.text.OrderTypeLabels

/**
 * Wrapper class holding a ticket's start code and its BDE codes.
 *
 * The start code holds the language digit, the order type code and the codes of the two BDE types.
 *
 * @property startcode ticket type code.
 * @property bde1 BDE1 code.
 * @property bde2 BDE2 code.
 * @property bde3 BDE3 code.
 * @property enabled Switch which controls whether this ticket is enabled.
 * @property priority Priority of the current ticket.
 * @property errorCode Why the code could not be read (FlickerParser), 0 when it could.
 */
class TicketCode(
    val startcode: String = "",
    val bde1: String = "",
    val bde2: String = "",
    val bde3: String = "",
    val enabled: Boolean = false,
    val priority: Int = 0,
    val errorCode: Int = 0,
) {
    /**
     * The parts are joined without separators, so different splits can collide. Start code "1"
     * with bde1 "23" and start code "12" with bde1 "3" both give "123".
     */
    val fullCode: String
        get() = "$startcode$bde1$bde2$bde3"

    /**
     * Obtains the formatted code for the given locale.
     *
     * @param localized Toggle whether to use the language of the start code instead of English.
     *
     * @return Code in the proper format.
     */
    fun formatForLocale(
        localized: Boolean,
    ): String {

        // The start code must have at least 7 characters: language digit at 0, order type at 1–2,
        // BDE1 type at 3–4, BDE2 type at 5–6. A shorter start code throws from indexing or
        // subSequence.
        val language = if (localized) {

            Language.fromCode(startcode[0].toString())

        } else {

            Language.ENGLISH
        }

        val b_orderType = OrderTypeLabels.getOrderTypeName(
            startcode.subSequence(1, 3).toString(),
            language)

        val b_bdeType1Code = startcode.subSequence(3, 5).toString()

        val b_typeOne = BdeTypeLabels.getBdeTypeName(b_bdeType1Code, language)

        val b_bdeType2Code = startcode.subSequence(5, 7).toString()

        val b_typeTwo = BdeTypeLabels.getBdeTypeName(b_bdeType2Code, language)

        // Determines the delimiter.
        val b_delimiterOne = if (b_bdeType1Code == "10" || b_bdeType1Code == "00") {

            ""

        } else {

            ": "
        }

        // As with the first BDE type, codes "10" and "00" put the label and value together
        // directly. Any other code puts ": " between them.
        val b_delimiterTwo = if (b_bdeType2Code == "10" || b_bdeType2Code == "00") {

            ""

        } else {

            ": "
        }

        // trimIndent strips the shared leading indentation and keeps the blank line after the
        // order type. bde3 is never shown here.
        return """
            $b_orderType

            $b_typeOne$b_delimiterOne$bde1
            $b_typeTwo$b_delimiterTwo$bde2
        """.trimIndent()
    }

    /**
     * Obtains a map of all code related text labels for the given ticket.
     *
     * @return Map of all code related text labels.
     */
    fun toMap(): Map<String, String> {

        // Unlike formatForLocale, this always uses the language of the start code.
        val language = Language.fromCode(startcode[0].toString())

        val b_orderType = OrderTypeLabels.getOrderTypeName(
            startcode.subSequence(1, 3).toString(),
            language)

        val b_bdeType1Code = startcode.subSequence(3, 5).toString()

        val b_typeOne = BdeTypeLabels.getBdeTypeName(b_bdeType1Code, language)

        val b_bdeType2Code = startcode.subSequence(5, 7).toString()

        val b_typeTwo = BdeTypeLabels.getBdeTypeName(b_bdeType2Code, language)

        // A BDE value is blanked only for type "00". Type "10" keeps its value here, although the
        // formatted text drops only its delimiter.
        return mapOf(
            "orderType" to b_orderType,
            "bde1" to if (b_bdeType1Code != "00") bde1 else "",
            "bde1Type" to b_typeOne,
            "bde2" to if (b_bdeType2Code != "00") bde2 else "",
            "bde2Type" to b_typeTwo,
        )
    }

    /**
     * All six fields count, so the same codes with a different enabled flag or priority are
     * unequal. Keep hashCode in step with these fields.
     */
    override fun equals(
        t_other: Any?,
    ): Boolean {

        if (this === t_other) {
            return true
        }

        if (t_other !is TicketCode) {

            return false
        }

        return startcode == t_other.startcode
                && bde1 == t_other.bde1
                && bde2 == t_other.bde2
                && bde3 == t_other.bde3
                && enabled == t_other.enabled
                && priority == t_other.priority
    }

    override fun hashCode(): Int {

        var i_result = startcode.hashCode()

        i_result = 31 * i_result + bde1.hashCode()
        i_result = 31 * i_result + bde2.hashCode()
        i_result = 31 * i_result + bde3.hashCode()
        i_result = 31 * i_result + if (enabled) 1 else 0
        i_result = 31 * i_result + priority

        return i_result
    }

    /**
     * enabled and priority are left out, so unequal tickets can print the same.
     */
    override fun toString(): String {

        return "$startcode, $bde1, $bde2, $bde3"
    }
}
