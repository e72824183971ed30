/*
 * Emits one lazy item per cast entry, each drawn by CastItemContent.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.alsario.phone.presentation.screens.detail.CastItemContent

/**
 * No key is given, so rows are tracked by position.
 */
private fun CastRowContent(cast: List<Any?>): LazyListScope.() -> Unit = {
    items(cast) { member ->
        CastItemContent(member)
    }
}
