/*
 * Checks the label lookups for order types and BDE types: a code string and a language give that
 * language's text, and a code with no exact match gives an empty string instead of an error.
 */
package app.payment.text;

import static org.junit.Assert.assertEquals;

import app.language.Language;

import org.junit.Test;

public class TypeLabelsTest {

    @Test
    public void orderTypeNamePicksTheLanguagesTextForTheExactCode() {
        assertEquals("SEPA Payment", OrderTypeLabels.INSTANCE.getOrderTypeName("02", Language.ENGLISH));
        assertEquals("Einzelauftr. SEPA", OrderTypeLabels.INSTANCE.getOrderTypeName("02", Language.GERMAN));
        assertEquals("Bankzahlung Inland", OrderTypeLabels.INSTANCE.getOrderTypeName("16", Language.GERMAN));
        // "2" does not match "02": codes are compared as exact strings, with no numeric padding.
        assertEquals("", OrderTypeLabels.INSTANCE.getOrderTypeName("2", Language.ENGLISH));
        assertEquals("", OrderTypeLabels.INSTANCE.getOrderTypeName("19", Language.ENGLISH));
    }

    @Test
    public void bdeTypeNameFallsBackToEmptyForAnUnknownCode() {
        assertEquals("Referans no.", BdeTypeLabels.INSTANCE.getBdeTypeName("11", Language.TURKISH));
        // The leading space alone makes the code unmatched.
        assertEquals("", BdeTypeLabels.INSTANCE.getBdeTypeName(" 01", Language.ENGLISH));
    }
}
