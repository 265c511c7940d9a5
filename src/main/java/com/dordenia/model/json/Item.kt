/*
 * Holds one serializable display entry: a required type plus optional string-keyed text maps for
 * title, value, button labels and amount affixes, and a priority defaulting to zero.
 */
package com.dordenia.model.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Accept, deny, prefix and suffix come from JSON keys with those short names, and any map missing
 * from the input stays null.
 */
@Serializable
data class Item(
    val type: String,
    val title: Map<String, String>? = null,
    val value: Map<String, String>? = null,

    @SerialName("accept")
    val acceptButtonText: Map<String,String>? = null,

    @SerialName("deny")
    val denyButtonText: Map<String,String>? = null,

    @SerialName("prefix")
    val amountPrefix: Map<String,String>? = null,

    @SerialName("suffix")
    val amountSuffix: Map<String,String>? = null,

    val priority: Int = 0,

    val bgColor: String?=null
)
