/*
 * Mutable holder for two or four related strings.
 */
package app.menu.model;

public class TextBundle {

    /**
     * Leaves tertiary and quaternary null, so their getters return null for bundles built with
     * this constructor.
     */
    public TextBundle(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public TextBundle(String primary, String secondary, String tertiary, String quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public String primary;
    public String secondary;

    public String tertiary;
    public String quaternary;

    public String getTertiary() {
        return tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }



}
