/*
 * Requests focus on the given requester once, when this effect first enters composition.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun FocusRequestEffect(firstItemRequester: FocusRequester) {
    // The Unit key keeps recompositions from restarting the effect, so focus is not taken again.
    LaunchedEffect(Unit) {
        firstItemRequester.requestFocus()
    }
}
