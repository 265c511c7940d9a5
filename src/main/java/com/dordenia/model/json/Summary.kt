package com.dordenia.model.json

import kotlinx.serialization.Serializable

/**
 * Texts per language code; an absent text key decodes as null.
 */
@Serializable
data class SummaryText(
    val text: Map<String, String>? = null
)

/**
 * The summary's title and value; either may be absent.
 */
@Serializable
data class Summary(
    val title: SummaryText = SummaryText(),
    val value: SummaryText = SummaryText()
)
