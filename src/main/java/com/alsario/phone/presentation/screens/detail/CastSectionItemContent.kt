/*
 * Draws the cast member found at a lazy-list index as a CastCard.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.CastMember

class CastSectionItemContent(
    private val cast: List<CastMember>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The caller supplies the index, which must lie within cast's bounds.
        val member = cast[index]
        CastCard(member = member)
    }
}
