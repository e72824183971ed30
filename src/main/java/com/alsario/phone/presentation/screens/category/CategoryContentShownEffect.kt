/*
 * Runs onShown each time the observed flag turns true, including at first composition.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
private fun CategoryContentShownEffect(visibleState: State<Boolean>, onShown: () -> Unit) {
    // Keying on the value restarts the effect on every change, so a false-true flip fires again.
    LaunchedEffect(visibleState.value) {
        if (visibleState.value) onShown()
    }
}
