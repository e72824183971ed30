package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.alsario.phone.presentation.screens.profile.BooleanResetHandler
import com.alsario.phone.presentation.screens.profile.ProfileViewModel

/**
 * LazyRow content: one item per list entry.
 */
internal fun mediaRowContent(
    items: List<Any?>,
    selectedIndex: Int,
    onSelect: (Any?) -> Unit
): LazyListScope.() -> Unit = {
    items(items.size) { index ->
        MediaRowItem(index, selectedIndex, onSelect, items)
    }
}

/**
 * Verifies the entered PIN for the given profile.
 */
internal fun verifyPinAction(
    profileViewModel: ProfileViewModel,
    profileId: Int,
    pinState: MutableState<Boolean>
): (String) -> Unit = { pin ->
    profileViewModel.verifyProfilePin(profileId, pin, BooleanResetHandler(pinState, 1))
}
