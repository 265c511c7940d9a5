package app.menu.model;

import d.i.a.f;

/**
 * Mirrors KeyValueEntry field for field, but the two types are not interchangeable.
 */
public class KeyValueItem {

    @f(name = "key")
    public String key;

    @f(name = "valueText")
    public String valueText;

}
