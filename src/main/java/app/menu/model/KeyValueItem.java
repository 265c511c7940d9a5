/*
 * Key and text pair with the same JSON shape, used for authorization data.
 */
package app.menu.model;

import com.squareup.moshi.Json;

public class KeyValueItem {

    @Json(name = "key")
    public String key;

    @Json(name = "valueText")
    public String valueText;

}
