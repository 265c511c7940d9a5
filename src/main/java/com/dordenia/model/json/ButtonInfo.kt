/*
 * Serializable button settings whose optional string map stays null when absent.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class ButtonInfo(
    val value: Map<String, String>? = null
)
