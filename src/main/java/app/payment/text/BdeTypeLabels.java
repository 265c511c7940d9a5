/*
 * Translates a two-character BDE type code into a display label in one of five languages by
 * looking it up in a static nested map. The outer map is keyed by code and each inner map by
 * Language. The static initializer builds the table once, when the class loads. getBdeTypeName
 * then reads it and returns an empty string rather than null when either key is absent. No other
 * state exists, so lookups need no setup call.
 */
package app.payment.text;

import java.util.HashMap;

import app.language.Language;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Multi-language labels for BDE types.
 */
public final class BdeTypeLabels {

    /**
     * Lookups are static and read only the shared table, so this instance holds no state of its
     * own.
     */
    public static final BdeTypeLabels INSTANCE = new BdeTypeLabels();

    /**
     * The outer key is the code exactly as written, "00" through "11", and each inner map has one
     * entry per listed language. The map is a public mutable HashMap, so any change made to it
     * elsewhere changes what every later getBdeTypeName call returns.
     */
    public static final HashMap<String, HashMap<Language, String>> labels;

    static {
        // MapsKt.hashMapOf copies the Pairs into new HashMaps, so the order written here does not
        // fix iteration order. Codes "02", "03", "08" and "09" carry the same text in all five
        // languages. To add a language, add a Pair to every inner map; a code left without it
        // makes getBdeTypeName return "" for that language.
        labels = MapsKt.hashMapOf(
                new Pair("00", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, ""),
                        new Pair(Language.GERMAN, ""),
                        new Pair(Language.FRENCH, ""),
                        new Pair(Language.ITALIAN, ""),
                        new Pair(Language.TURKISH, "")
                )),
                new Pair("01", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Amount"),
                        new Pair(Language.GERMAN, "Betrag"),
                        new Pair(Language.FRENCH, "Montant"),
                        new Pair(Language.ITALIAN, "Importo"),
                        new Pair(Language.TURKISH, "Miktar")
                )),
                new Pair("02", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "IBAN"),
                        new Pair(Language.GERMAN, "IBAN"),
                        new Pair(Language.FRENCH, "IBAN"),
                        new Pair(Language.ITALIAN, "IBAN"),
                        new Pair(Language.TURKISH, "IBAN")
                )),
                new Pair("03", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "OBanking-PIN"),
                        new Pair(Language.GERMAN, "OBanking-PIN"),
                        new Pair(Language.FRENCH, "OBanking-PIN"),
                        new Pair(Language.ITALIAN, "OBanking-PIN"),
                        new Pair(Language.TURKISH, "OBanking-PIN")
                )),
                new Pair("04", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Telephone"),
                        new Pair(Language.GERMAN, "Telefon"),
                        new Pair(Language.FRENCH, "Téléphone"),
                        new Pair(Language.ITALIAN, "Telefono"),
                        new Pair(Language.TURKISH, "Telefon")
                )),
                new Pair("05", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Reference"),
                        new Pair(Language.GERMAN, "Zusatzdaten"),
                        new Pair(Language.FRENCH, "Référence"),
                        new Pair(Language.ITALIAN, "Referenza"),
                        new Pair(Language.TURKISH, "Referanskodu")
                )),
                new Pair("06", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Count"),
                        new Pair(Language.GERMAN, "Anzahl"),
                        new Pair(Language.FRENCH, "Nombre"),
                        new Pair(Language.ITALIAN, "Quantità"),
                        new Pair(Language.TURKISH, "Adet")
                )),
                new Pair("07", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Account No."),
                        new Pair(Language.GERMAN, "Kontonummer"),
                        new Pair(Language.FRENCH, "Num. compte"),
                        new Pair(Language.ITALIAN, "Numeroconto"),
                        new Pair(Language.TURKISH, "Hesap")
                )),
                new Pair("08", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "ISIN/WKN"),
                        new Pair(Language.GERMAN, "ISIN/WKN"),
                        new Pair(Language.FRENCH, "ISIN/WKN"),
                        new Pair(Language.ITALIAN, "ISIN/WKN"),
                        new Pair(Language.TURKISH, "ISIN/WKN")
                )),
                new Pair("09", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "BIC"),
                        new Pair(Language.GERMAN, "BIC"),
                        new Pair(Language.FRENCH, "BIC"),
                        new Pair(Language.ITALIAN, "BIC"),
                        new Pair(Language.TURKISH, "BIC")
                )),
                new Pair("10", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, ""),
                        new Pair(Language.GERMAN, ""),
                        new Pair(Language.FRENCH, ""),
                        new Pair(Language.ITALIAN, ""),
                        new Pair(Language.TURKISH, "")
                )),
                new Pair("11", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Reference No"),
                        new Pair(Language.GERMAN, "Referenz-Nr."),
                        new Pair(Language.FRENCH, "No. de réf."),
                        new Pair(Language.ITALIAN, "No. di rif."),
                        new Pair(Language.TURKISH, "Referans no.")
                ))
        );
    }

    /**
     * Returns the BDE type name for the given [bdeTypeCode] and [language].
     *
     * @param bdeTypeCode The 2-digit BDE type code.
     * @param language    The language for which to retrieve the name.
     * @return The BDE type name, or an empty string if not found.
     */
    public static String getBdeTypeName(String bdeTypeCode, Language language) {
        // A null argument fails here with an exception that names the parameter, before any lookup
        // runs.
        Intrinsics.checkNotNullParameter(bdeTypeCode, "bdeTypeCode");
        Intrinsics.checkNotNullParameter(language, "language");
        // Matching is exact String equality. "05" finds the Reference entry, but "5" or " 05" find
        // nothing and end in the empty-string return below.
        HashMap<Language, String> map = labels.get(bdeTypeCode);
        String name = null;
        // An unknown code, such as "12" (the table stops at "11"), leaves map null, so the inner
        // lookup is skipped and name stays null.
        if (map != null) {
            name = map.get(language);
        }
        // A found label is returned as stored. For example, ("05", GERMAN) yields "Zusatzdaten"
        // and ("07", FRENCH) yields "Num. compte".
        if (name != null) {
            return name;
        }
        // Reached for an unknown code or for a Language constant that has no entry in the inner
        // map, so callers never receive null.
        return "";
    }
}
