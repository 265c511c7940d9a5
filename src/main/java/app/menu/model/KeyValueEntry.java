/*
 * Key and display text pair, mapped from JSON fields key and valueText.
 */
package app.menu.model;

import com.squareup.moshi.Json;

public class KeyValueEntry {

    @Json(name = "key")
    public String key;

    @Json(name = "valueText")
    public String valueText;
}
