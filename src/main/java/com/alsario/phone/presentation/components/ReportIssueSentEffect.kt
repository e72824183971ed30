/*
 * Coroutine body run on report-state changes: when the state's sent flag is true it shows a short
 * toast with message, then calls onDone before onDismiss.
 */
package com.alsario.phone.presentation.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class ReportIssueSentEffect(
        private val context: Context,
        private val message: String,
        private val onDone: () -> Unit,
        private val onDismiss: () -> Unit,
        private val sentState: State<ReportIssueUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val categories = generalIssueCategories
        // Does nothing while sent is false, so running it before submission has no effect.
        if (sentState.value.sent) {
            Toast.makeText(context, message, 0).show()
            onDone.invoke()
            onDismiss.invoke()
        }
    }
}
