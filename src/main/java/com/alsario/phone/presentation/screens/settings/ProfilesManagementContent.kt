/*
 * Renders the profile-management section of the settings screen: a header with a title, a profile
 * count, a reset button and an add button, then an optional error line, and finally a spinner, an
 * empty-state message or one row per profile. All data comes from the ProfilesUiState held in
 * uiState, and reading uiState.value recomposes this content whenever that state changes. The five
 * MutableState holders belong to the caller; nothing here reads them, and rows only receive setter
 * objects that write into them. Profile actions go through ProfilesViewModel using the supplied
 * CoroutineScope.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.screens.profile.ResetStateAction
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ProfilesManagementContent(
    scope: CoroutineScope,
    profilesViewModel: ProfilesViewModel,
    uiState: State<ProfilesUiState>,
    pendingProfileState: MutableState<ManagedProfile?>,
    editingProfileState: MutableState<ManagedProfile?>,
    menuExpandedState: MutableState<ManagedProfile?>,
    renameDialogState: MutableState<ManagedProfile?>,
    deleteDialogState: MutableState<ManagedProfile?>,
) {
    val accent = ThemeColors.gray
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 8.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Default.Person,
                contentDescription = null,
                Modifier.size(18.dp),
                tint = accent,
            )
            Spacer(Modifier.width(8.dp))
            // The weight lets the title column take whatever width the two trailing buttons leave,
            // so long text never pushes the buttons off the row.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    overridableStringResource(R.string.settings_profiles_title),
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The subtitle is formatted with the current profile count, for example 3 when the
                // state holds three profiles.
                Text(
                    overridableStringResource(R.string.settings_profiles_subtitle, uiState.value.profiles.size),
                    color = accent,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // This handler is remembered with no keys, so it is built once and keeps the first
            // pendingProfileState instance it receives.
            IconButton(
                onClick = remember { ResetStateAction(pendingProfileState, 24) },
                content = SettingsScreenLambdas.resetButtonIcon,
            )
            // The handler is rebuilt only when scope or profilesViewModel changes, so a
            // recomposition caused by a uiState change reuses the same object.
            IconButton(
                onClick = remember(scope, profilesViewModel) { SettingsClickAction(scope, profilesViewModel, 0) },
                content = SettingsScreenLambdas.addButtonIcon,
            )
        }
        // The error line is shown only while error is non-null and disappears once the state
        // clears it.
        uiState.value.error?.let {
            Text(
                text = it ?: "",
                Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = ThemeColors.redAccent,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The spinner appears only for a first load with nothing to show. If profiles are already
        // present while loading, the else branch keeps listing them instead of replacing the list
        // with a spinner.
        if (uiState.value.isLoading && uiState.value.profiles.isEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                CircularProgressIndicator(
                    Modifier.size(20.dp),
                    color = ThemeColors.cyan,
                    strokeWidth = 2.dp,
                )
            }
        } else if (uiState.value.profiles.isEmpty()) {
            Text(
                overridableStringResource(R.string.settings_profiles_empty),
                Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
                color = accent,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // For each profile, isActive compares its id with activeProfileId, and isUnlocked
            // checks whether its id is in unlockedProfileIds. A profile can therefore be active,
            // unlocked, both or neither.
            uiState.value.profiles.forEachIndexed { index, profile ->
                val isActive = profile.id == uiState.value.activeProfileId
                val isUnlocked = profile.id in uiState.value.unlockedProfileIds
                ProfileManagementRow(
                    profile = profile,
                    isActive = isActive,
                    isUnlocked = isUnlocked,
                    actions = remember(profile, uiState, scope, profilesViewModel) {
                        // The actions are keyed on profile, uiState, scope and the view model, so
                        // changing any of these builds a fresh ProfileSelectAction.
                        ProfileSelectAction(profile, scope, uiState, editingProfileState, profilesViewModel)
                    },
                    pendingProfile = remember(profile) { ProfileStateSetter(profile, pendingProfileState, 0) },
                    menuExpanded = remember(profile) { ProfileStateSetter(profile, menuExpandedState, 1) },
                    renameDialog = remember(profile) { ProfileStateSetter(profile, renameDialogState, 2) },
                    deleteDialog = remember(profile) { ProfileStateSetter(profile, deleteDialogState, 3) },
                )
                // Divider between rows, none after the last one
                if (index < uiState.value.profiles.lastIndex) {
                    SettingsDivider()
                }
            }
        }
    }
}
