package app.menu.model;

import d.i.a.f;
import java.util.List;

public class IntroductionModel {

    @f(name = "introduction1_en")
    public String introduction1En;

    @f(name = "authorizationHeader_en")
    public String authorizationHeaderEn;

    /**
     * The four lists start null and have no getters; read the public fields and allow for null.
     */
    @f(name = "authorizationData_en")
    public List<KeyValueItem> authorizationDataEn = null;

    @f(name = "introduction2_en")
    public String introduction2En;

    @f(name = "dataSummary_en")
    public List<KeyValueEntry> dataSummaryEn = null;

    @f(name = "introduction1_de")
    public String introduction1De;

    @f(name = "authorizationHeader_de")
    public String authorizationHeaderDe;

    @f(name = "authorizationData_de")
    public List<KeyValueItem> authorizationDataDe = null;

    @f(name = "introduction2_de")
    public String introduction2De;

    @f(name = "dataSummary_de")
    public List<KeyValueEntry> dataSummaryDe = null;


    /**
     * Getters return the raw field, which is null when nothing was assigned.
     */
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
