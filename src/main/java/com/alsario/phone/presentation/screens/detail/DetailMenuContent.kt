/*
 * Draws one of two detail-screen pieces from a single class whose data, handler and selection
 * arrive untyped and are cast according to kind when invoked. Kind 0 emits one dropdown item per
 * season, each labelled by SeasonLabel. Any other kind shows a subscription card that reads the
 * packages UI state. The shared selectionState flag links the two: picking a season sets it false,
 * and opening the portal sets it true.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.CurrentSubscription
import com.alsario.phone.domain.model.Season
import com.alsario.phone.presentation.screens.packages.CurrentSubscriptionCard
import com.alsario.phone.presentation.screens.packages.PackagesUiState
import com.alsario.phone.presentation.screens.packages.PackagesViewModel

// Content of the season dropdown menu (kind 0) or of the current-subscription list item (any other kind).
class DetailMenuContent(
    private val kind: Int,
    private val data: Any,
    private val handler: Any,
    private val selection: Any?,
    private val selectionState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Every kind other than 0, including negative values, takes the subscription branch.
        when (kind) {
            0 -> Col()
            else -> Lz()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Col() {
        // For kind 0, callers must pass a List<Season> as data, a (Season) -> Unit as handler, and
        // a Season or null as selection.
        val seasons = data as List<Season>
        for (season in seasons) {
            // Items follow list order, and an empty list yields no items. A click first runs the
            // handler with that season, then clears selectionState.
            DropdownMenuItem(
                text = { SeasonLabel(season, selection as Season?) },
                onClick = {
                    (handler as (Season) -> Unit)(season)
                    selectionState.value = false
                },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Lz() {
        // Reading .value here makes the card recompose whenever the State changes. This branch
        // needs a State<PackagesUiState> as selection, a CurrentSubscription as data and a
        // PackagesViewModel as handler.
        val state = (selection as State<PackagesUiState>).value
        // Opening the portal only sets selectionState to true, while cancelling delegates to the
        // view model's cancelSubscription.
        CurrentSubscriptionCard(
            subscription = data as CurrentSubscription,
            isCancelling = state.isCancellingSubscription,
            isReactivating = state.isReactivatingSubscription,
            onOpenPortal = { selectionState.value = true },
            onCancel = { (handler as PackagesViewModel).cancelSubscription() },
        )
    }
}

/**
 * Builds one row: a list icon, the season title, its episode count, and a check mark for the
 * selected season.
 */
@Composable
private fun SeasonLabel(season: Season, selectedSeason: Season?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(Icons.Default.FormatListNumbered, contentDescription = null, Modifier.size(18.dp))
        // For example, season 3 holding 8 episodes reads "Season 3", followed by "8 episodes".
        Text("Season ${season.number}", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(4.dp))
        Text(
            "${season.episodes.size} episodes",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // This gap sits before the check icon; when the season is not selected, the spacer ends
        // the row.
        Spacer(Modifier.width(24.dp))
        // Matches with Season.equals, so a null selection never shows the check.
        if (selectedSeason == season) {
            Icon(Icons.Default.Check, contentDescription = null, Modifier.size(18.dp))
        }
    }
}
