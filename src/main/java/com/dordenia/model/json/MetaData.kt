/*
 * Describes the metadata block of a serializable transaction template, including version,
 * languages, template type and identifiers, where most string fields default to empty when absent
 * from the input.
 */
package com.dordenia.model.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name only shows up in polymorphic encoding; supportedLanguages maps to
 * supportedLanguage, and expandableCount maps to expandable, which defaults to zero.
 */
@Serializable
@SerialName("metadata")
data class MetaData(
    val version:Int,
    @SerialName("supportedLanguages")
    val supportedLanguage: List<String>,
    val defaultLanguage: String,
    val transactionId: String="",
    val transactionTemplateType: String,
    val templateBackgroundColor: String="#FFFFFF",
    val appToken: String = "",
    val userId: String = "",
    // The user's language; without one, the transaction's default language.
    val userPreferLanguage: String = defaultLanguage,
    val transactionCreationTime: String = "",
    val type: String? = null,
    val transactionCode: String = "",
    val ticketId: String = "",
    @SerialName("expandableCount")
    val expandable: Int=0
)
