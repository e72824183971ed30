/*
 * Shows the profile message banner as a lazy list item, 16 dp below the item above it. It reads
 * only state.error from ProfileUiState, and profileMessageBanner decides what appears for that
 * value.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileMessageItem(
    val state: ProfileUiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(16.dp))
        profileMessageBanner(state.error)
    }
}
