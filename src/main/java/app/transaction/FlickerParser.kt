package app.transaction

import app.ticket.TicketCode

/**
 * Reads a flicker challenge, given as hex digits, into its start code and up to three data
 * elements (BDE). An optional "444B" ("DK") marker comes first, then the length byte LC (the bytes
 * that follow), the start code's length byte LS (bit 7: control bytes follow, each with bit 7 when
 * another follows; bit 6: ASCII, else BCD digits padded with F to whole bytes; bits 0-5: the number
 * of characters), the control bytes, the start code, and each data element as a length byte of the
 * same form (without control bytes) and its data. Bytes after LC's count (the checksums) are not
 * read. A code that cannot be read comes back with isEnabled set and an error code.
 */
object FlickerParser {

    const val MARKER = "444B"
    const val ERROR_FORMAT = 1
    const val ERROR_LENGTH = 2
    const val ERROR_START_CODE = 3

    /** The start code holds the language digit, the order type and the two BDE types. */
    const val MIN_START_CODE = 7

    private class Reader(val hex: String, var pos: Int, val end: Int) {
        fun byte(): Int {
            if (pos + 2 > end) throw IndexOutOfBoundsException()
            return hex.substring(pos, pos + 2).toInt(16).also { pos += 2 }
        }

        /** A field of the given length byte: ASCII bytes, or BCD digits padded to whole bytes. */
        fun field(length: Int): String {
            val count = length and 0x3F
            val digits = if (length and 0x40 != 0) count * 2 else count + count % 2
            if (pos + digits > end) throw IndexOutOfBoundsException()
            val raw = hex.substring(pos, pos + digits).also { pos += digits }
            return if (length and 0x40 != 0) {
                raw.chunked(2).map { it.toInt(16).toChar() }.joinToString("")
            } else {
                raw.substring(0, count)
            }
        }
    }

    fun parse(challenge: String): TicketCode {
        val hex = challenge.trim().uppercase().removePrefix(MARKER)
        if (hex.length < 4 || hex.any { it !in "0123456789ABCDEF" }) {
            return TicketCode(enabled = true, errorCode = ERROR_FORMAT)
        }
        return try {
            val lc = hex.substring(0, 2).toInt(16)
            val end = 2 + lc * 2
            if (end > hex.length) return TicketCode(enabled = true, errorCode = ERROR_LENGTH)
            val reader = Reader(hex, 2, end)
            val ls = reader.byte()
            if (ls and 0x80 != 0) {
                while (reader.byte() and 0x80 != 0) {
                    // further control bytes
                }
            }
            val startCode = reader.field(ls)
            if (startCode.length < MIN_START_CODE || startCode.any { !it.isDigit() }) {
                return TicketCode(enabled = true, errorCode = ERROR_START_CODE)
            }
            val bde = Array(3) { if (reader.pos < end) reader.field(reader.byte()) else "" }
            TicketCode(startCode, bde[0], bde[1], bde[2])
        } catch (e: IndexOutOfBoundsException) {
            TicketCode(enabled = true, errorCode = ERROR_LENGTH)
        } catch (e: NumberFormatException) {
            TicketCode(enabled = true, errorCode = ERROR_FORMAT)
        }
    }
}
