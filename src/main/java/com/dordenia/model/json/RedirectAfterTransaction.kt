/*
 * Serializable redirect data that nests Platforms; both fields default to null, so either may be
 * omitted.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class RedirectAfterTransaction(
    val platforms: Platforms? = null,
    val dataToSend: Map<String, String>? = null
)
