/*
 * Turns a clicked content item into a coroutine, launched on the given scope, that runs a snackbar
 * job with the host state, the context and the item. The call returns at once without waiting for
 * the snackbar.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.alsario.phone.domain.model.ContentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarLauncher(
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val context: Context
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        val content = item as ContentItem
        scope.launch(
            block = `HomeScreenKt$HomeScreen$4$2$7$1$1`(snackbarHostState, context, content, null)
                as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }
}
