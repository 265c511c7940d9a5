/*
 * Holds introduction texts that Moshi fills from JSON keys ending in _en and _de, with one
 * parallel set of fields per language. Each language has two introduction paragraphs, an
 * authorization header, a key/value authorization list and a key/value data summary. Getters exist
 * only for the string fields, so the two lists in each language are read through their public
 * fields.
 */
package app.menu.model;

import com.squareup.moshi.Json;
import java.util.List;

public class IntroductionModel {

    @Json(name = "introduction1_en")
    public String introduction1En;

    @Json(name = "authorizationHeader_en")
    public String authorizationHeaderEn;

    @Json(name = "authorizationData_en")
    public List<KeyValueItem> authorizationDataEn = null;

    @Json(name = "introduction2_en")
    public String introduction2En;

    @Json(name = "dataSummary_en")
    public List<KeyValueEntry> dataSummaryEn = null;

    @Json(name = "introduction1_de")
    public String introduction1De;

    @Json(name = "authorizationHeader_de")
    public String authorizationHeaderDe;

    @Json(name = "authorizationData_de")
    public List<KeyValueItem> authorizationDataDe = null;

    @Json(name = "introduction2_de")
    public String introduction2De;

    @Json(name = "dataSummary_de")
    public List<KeyValueEntry> dataSummaryDe = null;


    public String getIntroduction1En() {
        return introduction1En;
    }

    public String getIntroduction2En() {
        return introduction2En;
    }

    public String getIntroduction1De() {
        return introduction1De;
    }

    public String getIntroduction2De() {
        return introduction2De;
    }

    public String getAuthorizationHeaderEn() {
        return authorizationHeaderEn;
    }

    public String getAuthorizationHeaderDe() {
        return authorizationHeaderDe;
    }

}
