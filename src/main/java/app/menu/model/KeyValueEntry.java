package app.menu.model;

import d.i.a.f;

/**
 * Mirrors KeyValueItem; IntroductionModel uses this type only for its dataSummary lists.
 */
public class KeyValueEntry {

    @f(name = "key")
    public String key;

    @f(name = "valueText")
    public String valueText;
}
