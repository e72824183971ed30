/*
 * Builds the header of the profiles section as a lazy list item: a person icon, a localized title
 * and an add-profile action wired to onAddProfile. The action label and its handler come from the
 * same size check, so both are null together. With 3 profiles the action shows; with 4 or more,
 * neither is set.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

class ProfileSwitcherSectionItem(
    val onAddProfile: () -> Unit,
    val state: ProfileUiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 20 dp gap separates this header from the item above it, the same spacing the other
        // section headers use.
        Spacer(Modifier.height(20.dp))
        // Adding a profile is offered only while fewer than four exist
        sectionHeader(
            icon = Icons.Default.Person,
            title = overridableStringResource(AppResources.string.profile_section_profiles),
            actionLabel = if (state.profiles.size < 4) overridableStringResource(AppResources.string.profile_add_profile) else null,
            onAction = if (state.profiles.size < 4) onAddProfile else null,
        )
    }
}
