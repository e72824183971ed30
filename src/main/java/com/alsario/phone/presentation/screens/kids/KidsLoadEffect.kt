/*
 * Calls model.load once per entry into composition, since the key is Unit.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
private fun KidsLoadEffect(model: KidsViewModel) {
    LaunchedEffect(Unit) { model.load() }
}
