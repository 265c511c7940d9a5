/*
 * Maps a two-character order type code to a display name in one of five languages. It uses a
 * static nested map: the outer map is keyed by the codes "00" to "18", and each inner map is keyed
 * by Language. The static initializer fills the table once, when the class loads. getOrderTypeName
 * then does two HashMap lookups and turns a miss at either level into an empty string, so callers
 * always get a String. Several codes share wording, so a label shown to a user does not by itself
 * identify the code it came from.
 */
package app.payment.text;

import java.util.HashMap;

import app.language.Language;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Multi-language labels for order types.
 */
public final class OrderTypeLabels {

    /**
     * The lookup method is static and reads only the shared table, so this instance holds no state
     * and is not needed to call getOrderTypeName.
     */
    public static final OrderTypeLabels INSTANCE = new OrderTypeLabels();

    /**
     * The outer key must be the code exactly as stored, two digits with a leading zero below ten,
     * so "07" matches and "7" does not. The inner map holds one label per listed language. Because
     * the field is a public mutable HashMap, code elsewhere can add, replace or remove entries,
     * and every later getOrderTypeName call sees the change.
     */
    public static final HashMap<String, HashMap<Language, String>> labels;

    static {
        // The pairs "01"/"16", "02"/"17" and "03"/"18" have identical English, French, Italian and
        // Turkish labels and differ only in German. For example, "01" gives "Einzelauftr. Inland"
        // and "16" gives "Bankzahlung Inland", while both give "Domestic Payment" in English.
        // Turning a label back into a code is therefore not unique. "01" and "14" also share the
        // Turkish word "Havale" inside their labels. MapsKt.hashMapOf copies the Pairs into new
        // HashMaps, so the written order does not set iteration order. A new language needs a Pair
        // in all nineteen inner maps, or lookups for the codes that lack it fall back to "".
        labels = MapsKt.hashMapOf(
                new Pair("00", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, ""),
                        new Pair(Language.GERMAN, ""),
                        new Pair(Language.FRENCH, ""),
                        new Pair(Language.ITALIAN, ""),
                        new Pair(Language.TURKISH, "")
                )),
                new Pair("01", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Domestic Payment"),
                        new Pair(Language.GERMAN, "Einzelauftr. Inland"),
                        new Pair(Language.FRENCH, "Ordre simple national"),
                        new Pair(Language.ITALIAN, "Ordine singolointerno"),
                        new Pair(Language.TURKISH, "Havale/EFT")
                )),
                new Pair("02", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "SEPA Payment"),
                        new Pair(Language.GERMAN, "Einzelauftr. SEPA"),
                        new Pair(Language.FRENCH, "Ordre simple SEPA"),
                        new Pair(Language.ITALIAN, "Ordine singolo SEPA"),
                        new Pair(Language.TURKISH, "SEPA Ödeme")
                )),
                new Pair("03", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Foreign Payment"),
                        new Pair(Language.GERMAN, "Einzelauftr. Ausland"),
                        new Pair(Language.FRENCH, "Ordre simple étranger"),
                        new Pair(Language.ITALIAN, "Ordine singoloestero"),
                        new Pair(Language.TURKISH, "Yurtdışı EFT")
                )),
                new Pair("04", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Collective Domestic"),
                        new Pair(Language.GERMAN, "Sammelauftr. Inland"),
                        new Pair(Language.FRENCH, "Ordre collective nat."),
                        new Pair(Language.ITALIAN, "Ordine coll. interno"),
                        new Pair(Language.TURKISH, "Toplu Talimat")
                )),
                new Pair("05", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Collective SEPA"),
                        new Pair(Language.GERMAN, "Sammelauftr. SEPA"),
                        new Pair(Language.FRENCH, "Ordre collective SEPA"),
                        new Pair(Language.ITALIAN, "Ordine coll. SEPA"),
                        new Pair(Language.TURKISH, "Toplu Talimat SEPA")
                )),
                new Pair("06", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Collective Foreign"),
                        new Pair(Language.GERMAN, "Sammelauftr. Ausland"),
                        new Pair(Language.FRENCH, "Ordre collectiveétr"),
                        new Pair(Language.ITALIAN, "Ordine coll. estero"),
                        new Pair(Language.TURKISH, "Yurtdışı Topluİşlem")
                )),
                new Pair("07", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Stock Market Order"),
                        new Pair(Language.GERMAN, "Börsenauftrag"),
                        new Pair(Language.FRENCH, "Ordre de bourse"),
                        new Pair(Language.ITALIAN, "Ordine di borsa"),
                        new Pair(Language.TURKISH, "Borsa işlemleri")
                )),
                new Pair("08", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Load Prepaid Card"),
                        new Pair(Language.GERMAN, "Prepaid Karte laden"),
                        new Pair(Language.FRENCH, "Charge carte prépayée"),
                        new Pair(Language.ITALIAN, "Caricare carta prep."),
                        new Pair(Language.TURKISH, "Ön ödemeli kart yükleme")
                )),
                new Pair("09", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Bank Order"),
                        new Pair(Language.GERMAN, "Bankauftrag"),
                        new Pair(Language.FRENCH, "Commande Banque"),
                        new Pair(Language.ITALIAN, "Ordine per banco"),
                        new Pair(Language.TURKISH, "Banka Talimatı")
                )),
                new Pair("10", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Payment Order"),
                        new Pair(Language.GERMAN, "Zahlungsauftrag"),
                        new Pair(Language.FRENCH, "Ordre de paiement"),
                        new Pair(Language.ITALIAN, "Ordine di bagamento"),
                        new Pair(Language.TURKISH, "Ödeme işlemleri")
                )),
                new Pair("11", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Orange Payment Slip"),
                        new Pair(Language.GERMAN, "Oranger EZ-Schein"),
                        new Pair(Language.FRENCH, "Bulletin de vers. orange"),
                        new Pair(Language.ITALIAN, "Vaglia arancione"),
                        new Pair(Language.TURKISH, "Sarı ÖdemeOnayı")
                )),
                new Pair("12", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Red Payment Slip"),
                        new Pair(Language.GERMAN, "Roter EZ-Schein"),
                        new Pair(Language.FRENCH, "Bulletin de vers. rouge"),
                        new Pair(Language.ITALIAN, "Vaglia rosso"),
                        new Pair(Language.TURKISH, "Kırmızı ÖdemeOnayı")
                )),
                new Pair("13", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "DTA Order"),
                        new Pair(Language.GERMAN, "DTA Auftrag"),
                        new Pair(Language.FRENCH, "Ordre de DTA"),
                        new Pair(Language.ITALIAN, "Ordine di DTA"),
                        new Pair(Language.TURKISH, "DTA Talimatı")
                )),
                new Pair("14", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Internal Transfer"),
                        new Pair(Language.GERMAN, "Bankinterne Überweisung"),
                        new Pair(Language.FRENCH, "Virement interne"),
                        new Pair(Language.ITALIAN, "Trasferimeto interno"),
                        new Pair(Language.TURKISH, "Havale")
                )),
                new Pair("15", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Standing Order"),
                        new Pair(Language.GERMAN, "Dauerauftrag"),
                        new Pair(Language.FRENCH, "Ordre permanent"),
                        new Pair(Language.ITALIAN, "Ordine permanente"),
                        new Pair(Language.TURKISH, "Düzenli Ödeme")
                )),
                new Pair("16", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Domestic Payment"),
                        new Pair(Language.GERMAN, "Bankzahlung Inland"),
                        new Pair(Language.FRENCH, "Ordre simple national"),
                        new Pair(Language.ITALIAN, "Ordine singolointerno"),
                        new Pair(Language.TURKISH, "Havale/EFT")
                )),
                new Pair("17", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "SEPA Payment"),
                        new Pair(Language.GERMAN, "SEPA Zahlung"),
                        new Pair(Language.FRENCH, "Ordre simple SEPA"),
                        new Pair(Language.ITALIAN, "Ordine singolo SEPA"),
                        new Pair(Language.TURKISH, "SEPA Ödeme")
                )),
                new Pair("18", MapsKt.hashMapOf(
                        new Pair(Language.ENGLISH, "Foreign Payment"),
                        new Pair(Language.GERMAN, "Bankzahlung Ausland"),
                        new Pair(Language.FRENCH, "Ordre simple étranger"),
                        new Pair(Language.ITALIAN, "Ordine singoloestero"),
                        new Pair(Language.TURKISH, "Yurtdışı EFT")
                ))
        );
    }

    /**
     * Returns the order type name for the given [orderTypeCode] and [language].
     *
     * @param orderTypeCode The 2-digit order type code.
     * @param language      The language for which to retrieve the name.
     * @return The order type name, or an empty string if not found.
     */
    public static String getOrderTypeName(String orderTypeCode, Language language) {
        // A null code or language is rejected here with an exception that names the parameter, so
        // the map lookups below never see null keys.
        Intrinsics.checkNotNullParameter(orderTypeCode, "orderTypeCode");
        Intrinsics.checkNotNullParameter(language, "language");
        // The outer lookup is by String equality. A code outside "00" to "18", such as "19", or
        // one with stray spaces or a missing leading zero returns null here.
        HashMap<Language, String> map = labels.get(orderTypeCode);
        String name = null;
        // The inner lookup runs only when the code was found. It can still yield null if the
        // Language constant passed in has no entry among the five written for that code.
        if (map != null) {
            name = map.get(language);
        }
        // A stored label is returned unchanged. For example, ("15", ITALIAN) gives "Ordine
        // permanente", and ("11", TURKISH) gives "Sarı ÖdemeOnayı".
        if (name != null) {
            return name;
        }
        // Both miss cases arrive here, an unknown code or a language without an entry, and return
        // the same empty string. Callers that need to tell these cases apart must check the labels
        // map themselves.
        return "";
    }
}
