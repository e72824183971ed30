/*
 * Placeholder for an AnimatedVisibility block while data loads: a full-width box of fixed 100dp
 * height that centers whatever showLoading draws, so the space it takes does not depend on the
 * loading content.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.components.showLoading

object LoadingBoxContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            contentAlignment = Alignment.Center
        ) {
            showLoading()
        }
    }
}
