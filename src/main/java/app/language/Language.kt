package app.language

/**
 * Each constant carries a one-character code, which matches the first character of a ticket start
 * code.
 */
enum class Language(private val languageCode: String) {

    GERMAN("0"),
    ENGLISH("1"),
    FRENCH("2"),
    ITALIAN("3"),
    TURKISH("4");

    /**
     * Obtains the given language code.
     *
     * @return Language code.
     */
    fun getLanguageCode():  String {

        return languageCode
    }
    
    companion object {
        
        /**
         * Obtains the language object from the given language code.
         *
         * @param code Language code to search for.
         *
         * @return Language object of the given language code, otherwise English as default.
         */
        fun fromCode(
            code: String): Language {
            
            // The constants are scanned in declaration order, and the first one whose code matches
            // is returned.
            for (b_currentLanguage in values()) {
                
                if (b_currentLanguage.getLanguageCode() == code) {
                    
                    // Early return.
                    return b_currentLanguage
                }
            }
            
            // Unknown, empty or multi-character codes fall back to English. They never throw.
            return ENGLISH
        }
    }
}
