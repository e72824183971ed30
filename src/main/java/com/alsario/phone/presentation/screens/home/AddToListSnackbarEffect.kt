/*
 * Suspending effect that shows a snackbar confirming that item was added to a list, with its title
 * filled into the message.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentItem
import kotlinx.coroutines.CoroutineScope

private class AddToListSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val item: ContentItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed, so the coroutine running this
        // effect stays active that long.
        snackbarHostState.showSnackbar(context.getString(R.string.added_to_list, item.title))
    }
}
