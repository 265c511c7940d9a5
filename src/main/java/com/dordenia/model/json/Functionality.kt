/*
 * Serializable feature settings grouping the expandable count, the summary flag, the texts, the
 * buttons, the header and the redirect. Every field has a default, so any missing JSON key decodes
 * to that default.
 */
package com.dordenia.model.json

import kotlinx.serialization.Serializable

@Serializable
data class Functionality(
    val expandableCount: Int = 0,
    val displaySummary: Boolean = false,
    val summary: Summary = Summary(),
    val valueText: SummaryText = SummaryText(),
    val button: Button = Button(),
    val pageHeader: PageHeader = PageHeader(),
    val redirectAfterTransaction: RedirectAfterTransaction = RedirectAfterTransaction()
)
