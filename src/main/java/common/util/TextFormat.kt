package common.util

object TextFormat {

    /**
     * Puts the separator between every two characters: "1234" with ' ' gives "1 2 3 4".
     */
    @JvmStatic
    fun formatWithSeparator(text: String, separator: Char): String = text.toList().joinToString(separator.toString())
}
