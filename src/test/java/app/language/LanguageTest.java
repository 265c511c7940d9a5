/*
 * Checks that fromCode maps single-digit codes to languages and returns ENGLISH for an unknown
 * digit or a longer code such as "00".
 */
package app.language;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTest {

    @Test
    public void fromCodePicksTheLanguageOfATicketCodeAndFallsBackToEnglish() {
        assertEquals(Language.GERMAN, Language.Companion.fromCode("0"));
        assertEquals(Language.TURKISH, Language.Companion.fromCode("4"));
        assertEquals(Language.ENGLISH, Language.Companion.fromCode("9"));
        assertEquals(Language.ENGLISH, Language.Companion.fromCode("00"));
    }
}
