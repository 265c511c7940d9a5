/*
 * Serializable record of metadata and an item list; functionality falls back to a default
 * Functionality() when absent.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class Transaction(
    val metadata: MetaData,
    val data: List<Item>,
    val functionality: Functionality = Functionality()
)
