/*
 * Serializable pair of required strings; decoding fails if either android or ios is missing.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class Platforms(
    val android: String,
    val ios: String
)
