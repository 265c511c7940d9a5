/*
 * Serializable wrapper for an optional string-to-string map, left null when the JSON omits the
 * value key.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class PageHeader(
    val value: Map<String, String>? = null
)
