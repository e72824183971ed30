/*
 * Emits a fixed 24dp-tall empty item used to separate entries in the home lazy list.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 24dp spacer item in the home list. */
internal object SpacerItemLambda {
    /**
     * The scope argument is unused; it only fits the lazy item body shape.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
