/*
 * Emits one lazy-list entry per kids group, each a poster rail titled by kidsGroupTitle of the
 * group id, whose see-all action hands the whole group to model.openGroup.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.presentation.components.posterRail

private fun LazyListScope.KidsGroupItem(
    groups: List<KidsGroup>,
    onItemClick: (ContentItem) -> Unit,
    model: KidsViewModel,
) {
    // Group ids serve as lazy keys, so they must be unique; duplicates make Compose throw.
    items(
        items = groups,
        key = { g ->
            g.id
        },
    ) { group ->
        val title = kidsGroupTitle(group.id)
        posterRail(
            title = title,
            items = group.items,
            onItemClick = onItemClick,
            onSeeAll = { model.openGroup(group) },
            seeAllLabel = overridableStringResource(R.string.see_all),
        )
    }
}
