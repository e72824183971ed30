/*
 * Coroutine body that calls ReportIssueViewModel.start with the content kind, resetting the dialog
 * state and loading categories for it.
 */
package com.alsario.phone.presentation.components

import kotlinx.coroutines.CoroutineScope

private class ReportIssueDialogStart(
        private val model: ReportIssueViewModel,
        private val contentKind: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.start(contentKind)
    }
}
