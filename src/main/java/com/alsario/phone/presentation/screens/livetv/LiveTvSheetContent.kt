/*
 * Exposes two scoped composables that adapt screen state to shared UI pieces. ProgramSheetContent
 * checks whether the programme is eligible for catch-up, wraps both actions so they reset the
 * shared selection states, and passes the result to ProgramDetailSheet. ProfileSwitcherItem
 * unpacks a ProfileUiState into profileSwitcherCard.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.isCatchupEligible
import com.alsario.phone.presentation.screens.profile.ProfileUiState
import com.alsario.phone.presentation.screens.profile.profileSwitcherCard

/** Content of the programme bottom sheet; both actions clear the current selection first. */
@Composable
fun ColumnScope.ProgramSheetContent(
    channel: Channel,
    program: EPGProgram,
    onWatchLive: (Channel) -> Unit,
    onWatchCatchup: (Channel, EPGProgram) -> Unit,
    selectedChannel: MutableState<Channel?>,
    selectedProgram: MutableState<EPGProgram?>
) {
    val catchupEligible = channel.isCatchupEligible(program)
    // Keyed on the callback and channel, so ProgramDetailSheet gets the same lambda across
    // recompositions until one of them changes. Both states are set to null before the caller's
    // callback runs, so that callback already sees an empty selection.
    val onLive = remember(onWatchLive, channel) {
        {
            selectedChannel.value = null
            selectedProgram.value = null
            onWatchLive(channel)
        }
    }
    // The key also includes program, because this lambda captures it. If program were left out,
    // selecting another programme on the same channel would replay the old one.
    val onCatchup = remember(onWatchCatchup, channel, program) {
        {
            selectedChannel.value = null
            selectedProgram.value = null
            onWatchCatchup(channel, program)
        }
    }
    ProgramDetailSheet(channel, program, catchupEligible, onLive, onCatchup)
}

/** List item of the profile screen showing the profile switcher. */
@Composable
fun LazyItemScope.ProfileSwitcherItem(
    uiState: ProfileUiState,
    onAddProfile: () -> Unit,
    onSelectProfile: (String) -> Unit,
    onEditProfile: (String) -> Unit,
    onDeleteProfile: (String) -> Unit,
    onManageProfile: (String) -> Unit
) {
    // The arguments are positional, so their order must match profileSwitcherCard's parameter list
    // exactly.
    profileSwitcherCard(
        uiState.profiles,
        uiState.activeProfileId,
        uiState.isSwitchingProfile,
        onAddProfile,
        onSelectProfile,
        onEditProfile,
        onDeleteProfile,
        onManageProfile,
        uiState.profileError
    )
}
