/*
 * Immutable snapshot of the report-issue dialog; sent and error are set by the view model after
 * submission.
 */
package com.alsario.phone.presentation.components

data class ReportIssueUiState(
    val categories: List<String> = emptyList(),
    val selected: String? = null,
    val description: String = "",
    val isSending: Boolean = false,
    val sent: Boolean = false,
    val error: String? = null,
)
