/*
 * Holds a content kind plus optional numeric media and episode ids.
 */
package com.alsario.phone.presentation.screens.player

data class IssueReportTarget(val contentKind: String, val mediaContentId: Long?, val episodeId: Long?
)
