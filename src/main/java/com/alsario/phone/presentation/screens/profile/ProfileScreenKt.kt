/*
 * Renders the account screen: one scrolling column with an identity header, quick navigation
 * cards, a profile switcher, continue-watching and history rows, the device list and a logout
 * button, all drawn from a single ProfileUiState collected from ProfileViewModel. ProfileScreen
 * owns several nullable remembered values, and each one opens a dialog when it is set and closes
 * it when it is reset to null. The leaf composables only raise callbacks, which ProfileScreen
 * turns into those values or into view-model calls. Logout runs in order: confirm dialog,
 * viewModel.logout(), a dimming overlay while isLoggingOut is true, then the onLogout callback
 * once loggedOut becomes true.
 */
@file:JvmName("ProfileScreenKt")
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource as stringResource
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.DeviceInfo
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Screen entry point. It picks between a first-load spinner, a first-load error and the full
 * content, then stacks the logging-out overlay and any open dialogs on top. Navigation callbacks
 * pass straight through to ProfileContent. Profile, PIN, device and logout actions end in
 * view-model calls. The view model comes from hiltViewModel() unless a caller passes one in.
 */
@Composable
fun ProfileScreen(
    onNavigateToSettings: () -> Unit,
    onNavigateToFavorites: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToContent: (WatchHistoryItem) -> Unit,
    onNavigateToScanDevice: () -> Unit,
    onNavigateToPackages: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Every new
    // state value recomposes the whole screen, including any open dialog that reads
    // isProfileOperationInProgress.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Dialog state is held with plain remember, so an open dialog is dropped if the composition is
    // recreated. For the editor, null means closed, ProfileEditorState() with no id means add, and
    // a state carrying an id means edit.
    var editorState by remember { mutableStateOf<ProfileEditorState?>(null) }
    // Set from a tile's lock button. Its pinEnabled decides whether the PIN dialog asks for the
    // current PIN and offers Remove.
    var pinTarget by remember { mutableStateOf<ProfilePinManagementState?>(null) }
    // Id of a PIN-protected profile the user tapped. The actual switch waits until the
    // verification dialog hands back a PIN.
    var pinVerificationProfileId by remember { mutableStateOf<Int?>(null) }
    // Holds the whole profile so its name can go into the confirmation message. deviceToRemove
    // below holds only an id, and the name is looked up when the dialog is drawn.
    var profileToDelete by remember { mutableStateOf<ManagedProfile?>(null) }
    var deviceToRemove by remember { mutableStateOf<String?>(null) }
    var showLogoutConfirm by remember { mutableStateOf(false) }

    // Keyed on isLoggedOut, so the effect restarts whenever that value changes. It calls onLogout
    // only when the value is true.
    LaunchedEffect(uiState.isLoggedOut) {
        if (uiState.isLoggedOut) {
            onLogout()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.darkBackground),
    ) {
        when {
            // The full-screen spinner and error appear only while username is still empty, that is
            // before any profile data has arrived. Once a username is known, later loads or errors
            // leave the content on screen. Loading is tested first, so it wins when both loading
            // and error are set.
            uiState.isLoading && uiState.username.isEmpty() -> {
                showLoading(modifier = Modifier.align(Alignment.Center))
            }
            // Retry asks the view model to run loadProfileData again. The view stays centred in the
            // Box.
            uiState.error != null && uiState.username.isEmpty() -> {
                showError(
                    message = uiState.error ?: stringResource(R.string.error_an_error_occurred),
                    onRetry = { viewModel.loadProfileData() },
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            else -> {
                // Most callbacks here only set one of the dialog values above, so no view-model
                // call happens until that dialog is confirmed. Profile selection without a PIN and
                // device refresh are the exceptions and call the view model directly.
                ProfileContent(
                    uiState = uiState,
                    onNavigateToSettings = onNavigateToSettings,
                    onNavigateToFavorites = onNavigateToFavorites,
                    onNavigateToHistory = onNavigateToHistory,
                    onNavigateToContent = onNavigateToContent,
                    onNavigateToScanDevice = onNavigateToScanDevice,
                    onNavigateToPackages = onNavigateToPackages,
                    onAddProfile = { editorState = ProfileEditorState(profileId = null, name = "", avatarColorHex = "#1E88E5", usesPrimaryAddons = false, usesPrimaryPlugins = false, isKids = false) },
                    onEditProfile = { editorState = it },
                    onSelectProfile = { profile ->
                        if (profile.pinEnabled && profile.id !in uiState.unlockedProfileIds) {
                            // A protected profile opens the PIN dialog instead of switching. The
                            // switch is made in that dialog's onVerify.
                            pinVerificationProfileId = profile.id
                        } else {
                            // An unprotected profile switches at once with a null PIN.
                            viewModel.selectProfile(profile.id)
                        }
                    },
                    onManagePin = { pinTarget = it },
                    onDeleteProfile = { profileToDelete = it },
                    onRemoveDevice = { deviceToRemove = it },
                    onLogout = { showLogoutConfirm = true },
                    onRefreshDevices = { viewModel.refresh() },
                )
            }
        }

        // Full-screen overlay while logging out
        if (uiState.isLoggingOut) {
            // Placed after the content in the Box, so it is drawn above it. The 90%-opaque
            // background hides the content almost completely while the spinner and label sit
            // centred.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.darkBackground.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = ThemeColors.primary)
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.profile_logout_loading),
                        color = ThemeColors.white,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // The editor is closed as soon as Save or Delete is tapped, without waiting for the view
        // model to finish. isSaving only greys out its buttons when a profile action is already
        // running while the dialog is open.
        editorState?.let { editor ->
            val profileId = editor.profileId
            ProfileEditorDialog(
                editorState = editor,
                onDismiss = { editorState = null },
                onSave = { draft ->
                    viewModel.saveProfile(draft.profileId, draft.name, draft.avatarColorHex, draft.usesPrimaryAddons, draft.usesPrimaryPlugins, draft.isKids)
                    editorState = null
                },
                // The profile with id 1 cannot be deleted
                onDelete = if (profileId != null && profileId != 1) {
                    {
                        // Deleting from the editor goes straight to the view model. It does not
                        // pass through ProfileConfirmDialog, unlike the delete button on a tile.
                        viewModel.deleteProfile(profileId)
                        editorState = null
                    }
                } else {
                    null
                },
                isSaving = uiState.isProfileOperationInProgress,
            )
        }

        // Save passes the new PIN first and the current PIN second. When the profile had no PIN,
        // the current-PIN field is hidden and stays empty, so "" is sent. Remove exists only when
        // the target already has a PIN.
        pinTarget?.let { target ->
            ProfilePinManagementDialog(
                target = target,
                isSaving = uiState.isProfileOperationInProgress,
                onDismiss = { pinTarget = null },
                onSave = { newPin, currentPin ->
                    viewModel.setProfilePin(target.profileId, newPin, currentPin)
                    pinTarget = null
                },
                onRemove = if (target.pinEnabled) {
                    { currentPin ->
                        viewModel.clearProfilePin(target.profileId, currentPin)
                        // The dialog closes right away, whatever the outcome of the removal.
                        pinTarget = null
                    }
                } else {
                    null
                },
            )
        }

        // The name lookup falls back to "" when the id is no longer in profiles, and the dialog
        // still opens. The PIN is verified for the stored id, a verified profile is then switched
        // to, and the dialog closes immediately.
        pinVerificationProfileId?.let { profileId ->
            val profileName = uiState.profiles.firstOrNull { it.id == profileId }?.name ?: ""
            ProfilePinVerificationDialog(
                profileName = profileName,
                isVerifying = uiState.isProfileOperationInProgress,
                onDismiss = { pinVerificationProfileId = null },
                onVerify = { pin ->
                    viewModel.verifyProfilePin(profileId, pin) { verified, _ -> if (verified) viewModel.selectProfile(profileId) }
                    pinVerificationProfileId = null
                },
            )
        }

        // Opened from a tile's delete button. Profile 1 never shows that button, so this path is
        // never reached for it.
        profileToDelete?.let { profile ->
            ProfileConfirmDialog(
                title = stringResource(R.string.settings_profiles_delete_title),
                message = stringResource(R.string.settings_profiles_delete_message, profile.name),
                confirmLabel = stringResource(R.string.delete),
                onConfirm = {
                    viewModel.deleteProfile(profile.id)
                    profileToDelete = null
                },
                onDismiss = { profileToDelete = null },
            )
        }

        // The device name is read from the current list each time this is drawn. If the device has
        // vanished, "" is shown in the message, but the stored id is still what removeDevice
        // receives.
        deviceToRemove?.let { deviceId ->
            val deviceName = uiState.devices.firstOrNull { it.id == deviceId }?.name ?: ""
            ProfileConfirmDialog(
                title = stringResource(R.string.device_management_remove_dialog_title),
                message = stringResource(R.string.device_management_remove_dialog_message, deviceName),
                confirmLabel = stringResource(R.string.remove),
                onConfirm = {
                    viewModel.removeDevice(deviceId)
                    deviceToRemove = null
                },
                onDismiss = { deviceToRemove = null },
            )
        }

        // The flag is cleared before logout() is called, so the confirmation is already gone when
        // isLoggingOut brings up the overlay.
        if (showLogoutConfirm) {
            ProfileConfirmDialog(
                title = stringResource(R.string.profile_logout_confirm_title),
                message = stringResource(R.string.profile_logout_confirm_message),
                confirmLabel = stringResource(R.string.logout),
                onConfirm = {
                    showLogoutConfirm = false
                    viewModel.logout()
                },
                onDismiss = { showLogoutConfirm = false },
            )
        }
    }
}

/**
 * Stateless body of the screen: every value comes from uiState and every interaction leaves as a
 * callback, with no view model inside. Each section is its own LazyColumn item, and its leading
 * Spacer sits inside that item, so the gap disappears along with the section.
 */
@Composable
fun ProfileContent(
    uiState: ProfileUiState,
    onNavigateToSettings: () -> Unit,
    onNavigateToFavorites: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToContent: (WatchHistoryItem) -> Unit,
    onNavigateToScanDevice: () -> Unit,
    onNavigateToPackages: () -> Unit,
    onAddProfile: () -> Unit,
    onEditProfile: (ProfileEditorState) -> Unit,
    onSelectProfile: (ManagedProfile) -> Unit,
    onManagePin: (ProfilePinManagementState) -> Unit,
    onDeleteProfile: (ManagedProfile) -> Unit,
    onRemoveDevice: (String) -> Unit,
    onLogout: () -> Unit,
    onRefreshDevices: () -> Unit,
) {
    // The 100dp bottom content padding lets the logout button scroll well clear of the bottom
    // edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 100.dp),
    ) {
        item {
            PremiumProfileHeader(
                username = uiState.username,
                email = uiState.email,
                planName = uiState.planName,
                avatarUrl = null,
                isActive = uiState.isActive,
                deviceCount = uiState.devices.size,
                maxDevices = uiState.maxDevices,
                onSettings = onNavigateToSettings,
            )
        }

        // This item exists only while error is non-null, so the column shifts down when a
        // message appears.
        uiState.error?.let { message ->
            item {
                Spacer(modifier = Modifier.height(8.dp))
                ProfileMessageBanner(message = message)
            }
        }

        item {
            Spacer(modifier = Modifier.height(12.dp))
            QuickActionsRow(
                onSettings = onNavigateToSettings,
                onFavorites = onNavigateToFavorites,
                onHistory = onNavigateToHistory,
                onScanDevice = onNavigateToScanDevice,
                onPackages = onNavigateToPackages,
            )
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
            SectionHeader(
                icon = Icons.Default.Person,
                title = stringResource(R.string.profile_section_profiles),
            )
            // Converts the tile's ManagedProfile callbacks into the screen's types. Edit opens an
            // editor prefilled with the profile's fields. Manage PIN builds a target whose pinEnabled
            // is the profile's own.
            ProfileSwitcherCard(
                profiles = uiState.profiles,
                activeProfileId = uiState.activeProfileId,
                pinProtectedProfileIds = uiState.profiles.filter { it.pinEnabled }.map { it.id }.toSet(),
                onAddProfile = onAddProfile,
                onSelectProfile = onSelectProfile,
                onEditProfile = { profile ->
                    onEditProfile(ProfileEditorState(profile.id, profile.name, profile.avatarColorHex, profile.usesPrimaryAddons, profile.usesPrimaryPlugins, profile.isKids))
                },
                onManagePin = { profile ->
                    onManagePin(
                        ProfilePinManagementState(
                            profileId = profile.id,
                            profileName = profile.name,
                            pinEnabled = profile.pinEnabled,
                        ),
                    )
                },
                onDeleteProfile = onDeleteProfile,
                isBusy = uiState.isProfileOperationInProgress,
            )
        }

        // The whole section, header included, is left out when the list is empty. Watch history
        // below follows the same rule.
        if (uiState.continueWatching.isNotEmpty()) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
                SectionHeader(
                    icon = Icons.Default.PlayCircleOutline,
                    title = stringResource(R.string.profile_continue_watching),
                )
                ContinueWatchingRow(
                    items = uiState.continueWatching,
                    onItemClick = onNavigateToContent,
                )
            }
        }

        // The header's see-all action reuses onNavigateToHistory, which is the same destination as
        // the History quick action.
        if (uiState.watchHistory.isNotEmpty()) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
                SectionHeader(
                    icon = Icons.Default.History,
                    title = stringResource(R.string.profile_watch_history),
                    actionLabel = stringResource(R.string.see_all),
                    onAction = onNavigateToHistory,
                )
                WatchHistoryRow(
                    items = uiState.watchHistory,
                    onItemClick = onNavigateToContent,
                )
            }
        }

        // The devices section is always present. With an empty list DevicesCard draws nothing,
        // leaving only the header and its Refresh action.
        item {
            Spacer(modifier = Modifier.height(16.dp))
            SectionHeader(
                icon = Icons.Default.Devices,
                title = stringResource(R.string.profile_devices),
                actionLabel = stringResource(R.string.refresh),
                onAction = onRefreshDevices,
            )
            DevicesCard(
                devices = uiState.devices,
                onRemove = onRemoveDevice,
            )
        }

        // LogoutButton raises onLogout. In ProfileScreen that only opens the confirmation dialog.
        item {
            Spacer(modifier = Modifier.height(24.dp))
            LogoutButton(
                onClick = onLogout,
                isLoggingOut = uiState.isLoggingOut,
            )
        }
    }
}

/** Horizontal row of profile tiles with per-profile actions and an add tile at the end. */
@Composable
fun ProfileSwitcherCard(
    profiles: List<ManagedProfile>,
    activeProfileId: Int,
    pinProtectedProfileIds: Set<Int>,
    onAddProfile: () -> Unit,
    onSelectProfile: (ManagedProfile) -> Unit,
    onEditProfile: (ManagedProfile) -> Unit,
    onManagePin: (ManagedProfile) -> Unit,
    onDeleteProfile: (ManagedProfile) -> Unit,
    isBusy: Boolean,
) {
    // Profiles are laid out in list order, followed by a single add tile. The 16dp content padding
    // keeps the first and last tiles off the screen edges while the row scrolls.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(profiles) { profile ->
            val isActive = profile.id == activeProfileId
            val hasPin = profile.id in pinProtectedProfileIds
            // A tile is clickable only when no profile action is running and it is not the active
            // profile, so tapping the active one does nothing. clip comes before background so the
            // tint follows the rounded corners, and the final padding spaces the content inside.
            Column(
                modifier = Modifier
                    .width(140.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (isActive) {
                            ThemeColors.primary.copy(alpha = 0.15f)
                        } else {
                            Color.White.copy(alpha = 0.04f)
                        },
                    )
                    .clickable(enabled = !isBusy && !isActive) { onSelectProfile(profile) }
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Long names are cut to one line with an ellipsis so every tile stays 140dp wide.
                Text(
                    text = profile.name,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    ProfileCardAction(
                        icon = Icons.Default.Edit,
                        contentDescription = stringResource(R.string.edit),
                        tint = ThemeColors.lightGray,
                        backgroundColor = Color.White.copy(alpha = 0.06f),
                        enabled = !isBusy,
                        onClick = { onEditProfile(profile) },
                    )
                    // The closed or open lock, with accent tint when locked, shows the PIN state
                    // at a glance. The button opens PIN management in both cases.
                    ProfileCardAction(
                        icon = if (hasPin) Icons.Default.Lock else Icons.Default.LockOpen,
                        contentDescription = stringResource(R.string.profile_pin_manage_title),
                        tint = if (hasPin) ThemeColors.primary else ThemeColors.lightGray,
                        backgroundColor = Color.White.copy(alpha = 0.06f),
                        enabled = !isBusy,
                        onClick = { onManagePin(profile) },
                    )
                    // Same id-1 rule as the editor's Delete: profile 1 gets no delete button.
                    if (profile.id != 1) {
                        ProfileCardAction(
                            icon = Icons.Default.Delete,
                            contentDescription = stringResource(R.string.delete),
                            tint = ThemeColors.redAccent,
                            backgroundColor = ThemeColors.redAccent.copy(alpha = 0.12f),
                            enabled = !isBusy,
                            onClick = { onDeleteProfile(profile) },
                        )
                    }
                }
            }
        }
        // The add tile is a bare 40dp action button rather than a full 140dp tile, and it is
        // disabled while a profile action runs.
        item {
            ProfileCardAction(
                icon = Icons.Default.Add,
                contentDescription = stringResource(R.string.settings_profiles_add_title),
                tint = ThemeColors.primary,
                backgroundColor = ThemeColors.primary.copy(alpha = 0.15f),
                enabled = !isBusy,
                onClick = onAddProfile,
            )
        }
    }
}

/** Small square icon button used on profile tiles. */
@Composable
fun ProfileCardAction(
    icon: ImageVector,
    contentDescription: String,
    tint: Color,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // clip is applied before background and clickable, so both the fill and the touch ripple keep
    // the 8dp rounded shape. Role.Button exposes the box to accessibility services as a button,
    // and enabled false blocks the click.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = tint,
        )
    }
}

@Composable
fun ProfileMessageBanner(message: String) {
    // The first padding is an outer margin applied before clip and background, so the red tint is
    // inset 16dp from the screen sides. The second padding spaces the icon and text inside the
    // tint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(ThemeColors.redAccent.copy(alpha = 0.12f))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with no content description; the message text alone carries the
        // meaning.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ThemeColors.redAccent,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = message,
            color = ThemeColors.white,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun ProfileConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Shared confirmation dialog for profile deletion, device removal and logout. A tap outside,
    // back, and Cancel all call onDismiss. The dialog never closes itself, so callers must clear
    // their own state in both callbacks, as ProfileScreen does.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm label is drawn in the red accent because every caller uses it for a
                // destructive action.
                Text(text = confirmLabel, color = ThemeColors.redAccent)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        title = { Text(text = title) },
        text = { Text(text = message) },
        containerColor = ThemeColors.darkCard,
    )
}

@Composable
fun ProfileEditorDialog(
    editorState: ProfileEditorState,
    onDismiss: () -> Unit,
    onSave: (ProfileEditorState) -> Unit,
    onDelete: (() -> Unit)?,
    isSaving: Boolean,
) {
    // The draft is keyed on editorState: a new editor value starts a fresh draft. Name edits stay
    // local until Save, and Cancel throws them away.
    var draft by remember(editorState) { mutableStateOf(editorState) }

    // Save is disabled while a profile action runs or while the name is blank, so "   " cannot be
    // saved. A non-blank name is passed exactly as typed, surrounding spaces included.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onSave(draft) },
                enabled = !isSaving && draft.name.isNotBlank(),
            ) {
                Text(text = stringResource(R.string.save))
            }
        },
        dismissButton = {
            Row {
                // Delete appears only when the caller supplied onDelete. ProfileScreen passes null
                // for new profiles and for profile 1.
                if (onDelete != null) {
                    TextButton(onClick = onDelete, enabled = !isSaving) {
                        Text(text = stringResource(R.string.delete), color = ThemeColors.redAccent)
                    }
                }
                TextButton(onClick = onDismiss, enabled = !isSaving) {
                    Text(text = stringResource(R.string.cancel))
                }
            }
        },
        title = {
            Text(
                text = if (editorState.profileId == null) {
                    // The title chooses add or edit solely by whether profileId is null.
                    stringResource(R.string.settings_profiles_add_title)
                } else {
                    stringResource(R.string.settings_profiles_edit_title)
                },
            )
        },
        text = {
            OutlinedTextField(
                value = draft.name,
                onValueChange = { draft = draft.copy(name = it) },
                label = { Text(text = stringResource(R.string.settings_profiles_name_label)) },
                singleLine = true,
            )
        },
    )
}

@Composable
fun ProfilePinManagementDialog(
    target: ProfilePinManagementState,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
    onRemove: ((String) -> Unit)?,
) {
    // Both fields are keyed on target, so opening the dialog for a different target starts them
    // empty.
    var newPin by remember(target) { mutableStateOf("") }
    var currentPin by remember(target) { mutableStateOf("") }

    // Save needs only a non-empty new PIN. The dialog itself checks neither length nor digits, and
    // NumberPassword only picks the keyboard, so other characters can still arrive, for example by
    // pasting.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onSave(newPin, currentPin) },
                enabled = !isSaving && newPin.isNotEmpty(),
            ) {
                Text(text = stringResource(R.string.save))
            }
        },
        dismissButton = {
            Row {
                if (onRemove != null) {
                    // Remove hands over whatever is in the current-PIN field and stays enabled
                    // even when that field is empty.
                    TextButton(onClick = { onRemove(currentPin) }, enabled = !isSaving) {
                        Text(text = stringResource(R.string.remove), color = ThemeColors.redAccent)
                    }
                }
                TextButton(onClick = onDismiss, enabled = !isSaving) {
                    Text(text = stringResource(R.string.cancel))
                }
            }
        },
        title = { Text(text = stringResource(R.string.profile_pin_manage_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The current PIN is only asked for when one is already set
                if (target.pinEnabled) {
                    OutlinedTextField(
                        value = currentPin,
                        onValueChange = { currentPin = it },
                        label = { Text(text = stringResource(R.string.profile_pin_current)) },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    )
                }
                // PasswordVisualTransformation masks only what is drawn on screen; the remembered
                // strings hold the PIN as typed.
                OutlinedTextField(
                    value = newPin,
                    onValueChange = { newPin = it },
                    label = { Text(text = stringResource(R.string.profile_pin_new)) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
            }
        },
    )
}

@Composable
fun ProfilePinVerificationDialog(
    profileName: String,
    isVerifying: Boolean,
    onDismiss: () -> Unit,
    onVerify: (String) -> Unit,
) {
    // The entered PIN is cleared when profileName changes, so reopening the dialog for another
    // name starts empty.
    var pin by remember(profileName) { mutableStateOf("") }

    // Unlock is enabled only for a non-empty PIN while no verification is running. A tap outside
    // or Cancel calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onVerify(pin) },
                enabled = !isVerifying && pin.isNotEmpty(),
            ) {
                Text(text = stringResource(R.string.profile_pin_unlock))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isVerifying) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        title = { Text(text = stringResource(R.string.profile_pin_enter_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The profile name is inserted into the prompt. It is "" when ProfileScreen could
                // not find the profile.
                Text(text = stringResource(R.string.profile_pin_enter_message, profileName))
                OutlinedTextField(
                    value = pin,
                    onValueChange = { pin = it },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
            }
        },
    )
}

/**
 * The type is lower-cased before matching, so "Android_TV" and "android_tv" get the same label.
 * "phone" and "mobile" share the phone label. Any other type only gets its first character
 * upper-cased: "linux" shows "Linux", and "" stays "".
 */
@Composable
private fun formatDeviceType(type: String): String {
    return when (type.lowercase()) {
        "phone" -> stringResource(R.string.device_type_phone)
        "android_tv" -> stringResource(R.string.profile_device_type_android_tv)
        "web" -> stringResource(R.string.profile_device_type_web)
        "windows" -> stringResource(R.string.profile_device_type_windows)
        "macos" -> stringResource(R.string.profile_device_type_macos)
        "android" -> stringResource(R.string.profile_device_type_android)
        "ios" -> stringResource(R.string.profile_device_type_ios)
        "tablet" -> stringResource(R.string.device_type_tablet)
        "mobile" -> stringResource(R.string.device_type_phone)
        else -> type.replaceFirstChar { it.uppercase() }
    }
}

/**
 * Compact status badge used on the premium profile header.
 */
@Composable
fun StatusPill(text: String, background: Color, foreground: Color) {
    // A 99dp radius is larger than half the pill's height, and Compose caps each corner at half
    // the shorter side, so the pill gets round capsule ends at any text length.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(99.dp))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Kept to one ellipsized line so a long plan name cannot wrap the header's pill row.
        Text(
            text = text,
            color = foreground,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Compact section header (small icon + title + optional trailing action). */
@Composable
fun SectionHeader(
    icon: ImageVector,
    title: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Full-width row. The weighted Spacer takes all leftover width, which pushes the optional
    // action to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = ThemeColors.gray)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = title,
            color = ThemeColors.lightGray,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The action is drawn only when the label is non-blank and onAction is non-null. The
        // Profiles header passes neither, so it shows a title alone.
        if (!actionLabel.isNullOrBlank() && onAction != null) {
            // clickable comes before padding, so the padding is part of the touch area around the
            // small label.
            Text(
                text = actionLabel,
                color = ThemeColors.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier
                    .clickable(onClick = onAction)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
            )
        }
    }
}

/** Compact quick-action card for common profile destinations. */
@Composable
fun QuickActionCard(
    icon: ImageVector,
    label: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first, so a width it sets fixes the card before clipping
    // and click handling. The whole card is the touch target; the icon is decorative and the label
    // carries the meaning.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ThemeColors.lightGray,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = label,
            color = ThemeColors.lightGray,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Horizontal row of quick actions: Settings, Favorites, History, Scan device, Packages. */
@Composable
fun QuickActionsRow(
    onSettings: () -> Unit,
    onFavorites: () -> Unit,
    onHistory: () -> Unit,
    onScanDevice: () -> Unit,
    onPackages: () -> Unit,
) {
    // Five fixed 76dp cards with 12dp gaps take 5×76 + 4×12 = 428dp, plus 32dp of side padding,
    // 460dp in total. Being a LazyRow, it scrolls sideways on screens narrower than that.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            QuickActionCard(
                icon = Icons.Default.Settings,
                label = stringResource(R.string.nav_settings),
                modifier = Modifier.width(76.dp),
                onClick = onSettings,
            )
        }
        item {
            QuickActionCard(
                icon = Icons.Default.Favorite,
                label = stringResource(R.string.nav_favorites),
                modifier = Modifier.width(76.dp),
                onClick = onFavorites,
            )
        }
        item {
            QuickActionCard(
                icon = Icons.Default.History,
                label = stringResource(R.string.nav_history),
                modifier = Modifier.width(76.dp),
                onClick = onHistory,
            )
        }
        item {
            QuickActionCard(
                icon = Icons.Default.Devices,
                label = stringResource(R.string.profile_scan_to_login),
                modifier = Modifier.width(76.dp),
                onClick = onScanDevice,
            )
        }
        item {
            QuickActionCard(
                icon = Icons.Default.Star,
                label = stringResource(R.string.profile_packages),
                modifier = Modifier.width(76.dp),
                onClick = onPackages,
            )
        }
    }
}

/** Small card used by continue-watching row. */
@Composable
fun ContinueWatchingCard(
    item: WatchHistoryItem,
    onClick: () -> Unit,
) {
    // The card is 160dp wide, so the 16:9 image area works out to 90dp tall, with the title line
    // below it.
    Column(
        modifier = Modifier
            .width(160.dp)
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // The backdrop is preferred and the poster is the fallback, which is the reverse of
            // WatchHistoryCard. When both are null or blank, a tinted placeholder with a play icon
            // is shown instead.
            val imageUrl = item.content.backdropUrl?.takeIf { it.isNotBlank() } ?: item.content.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = item.content.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ThemeColors.darkSurface.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayCircleOutline,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ThemeColors.gray,
                    )
                }
            }

            // The layers stack in Box order: the image, then a 25% black scrim with a centred play
            // badge, then the progress bar drawn last along the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.25f)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(Color.White.copy(alpha = 0.85f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = stringResource(R.string.cd_play),
                        modifier = Modifier.size(16.dp),
                        tint = Color.Black,
                    )
                }
            }

            // progress is already a fraction (the repository turns 45% into 0.45), filling 45% of
            // the bar. The lambda form lets the indicator read the value when it draws.
            LinearProgressIndicator(
                progress = { item.progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .align(Alignment.BottomCenter),
                color = ThemeColors.primary,
                trackColor = Color.Black.copy(alpha = 0.5f),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))
        // Titles are cut to one line so every card in the row keeps the same height.
        Text(
            text = item.content.title,
            color = ThemeColors.lightGray,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun ContinueWatchingRow(
    items: List<WatchHistoryItem>,
    onItemClick: (WatchHistoryItem) -> Unit,
) {
    // Each card's click passes its own WatchHistoryItem up, so the caller knows which content to
    // open.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(items) { item ->
            ContinueWatchingCard(item = item, onClick = { onItemClick(item) })
        }
    }
}

/**
 * Premium compact identity header: gradient background, initial avatar,
 * username with verified badge, email, and status pills (status + plan + device usage).
 */
@Composable
fun PremiumProfileHeader(
    username: String,
    email: String,
    planName: String?,
    avatarUrl: String?,
    isActive: Boolean,
    deviceCount: Int,
    maxDevices: Int,
    onSettings: () -> Unit,
) {
    // A vertical gradient runs from a 15% accent tint at the top down to the screen background
    // colour, so the header fades into the rest of the page.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        ThemeColors.primary.copy(alpha = 0.15f),
                        ThemeColors.darkBackground,
                    ),
                ),
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top bar: settings gear on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The gear calls the same onSettings as the Settings quick action, so both routes
                // reach one destination.
                IconButton(onClick = onSettings, modifier = Modifier.size(28.dp)) {
                    Icon(
                        Icons.Default.Settings,
                        contentDescription = stringResource(R.string.cd_settings),
                        tint = ThemeColors.white,
                    )
                }
            }

            // Initial avatar
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.08f)),
                contentAlignment = Alignment.Center,
            ) {
                // The avatar shows the upper-cased first character of the username: "maria" shows
                // "M". An empty username falls back to "U".
                Text(
                    text = username.firstOrNull()?.uppercase() ?: "U",
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = username,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The verified badge is shown only when isActive is true, the same flag that picks
                // the status pill's text and colour.
                if (isActive) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Icon(
                        Icons.Default.Verified,
                        contentDescription = stringResource(R.string.cd_verified),
                        modifier = Modifier.size(16.dp),
                        tint = ThemeColors.primary,
                    )
                }
            }

            // The email line is skipped when the email is empty, which shortens the header.
            if (email.isNotEmpty()) {
                Text(
                    text = email,
                    color = ThemeColors.gray,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Three pills sit in a row. Status is green when active and red when inactive, each on
            // a 15% tint. The plan pill shows planName unless it is null or blank, when the
            // premium label is used. The device pill shows count over limit, for example 2 devices
            // of 5 as "2/5".
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Status pill
                StatusPill(
                    text = if (isActive) {
                        stringResource(R.string.profile_status_active)
                    } else {
                        stringResource(R.string.profile_status_inactive)
                    },
                    background = (if (isActive) ThemeColors.green else ThemeColors.redAccent)
                        .copy(alpha = 0.15f),
                    foreground = if (isActive) ThemeColors.green else ThemeColors.redAccent,
                )
                // Plan pill
                StatusPill(
                    text = planName?.takeIf { it.isNotBlank() } ?: stringResource(R.string.profile_plan_premium),
                    background = ThemeColors.primary.copy(alpha = 0.15f),
                    foreground = ThemeColors.primary,
                )
                // Device count pill
                StatusPill(
                    text = "$deviceCount/$maxDevices",
                    background = Color.White.copy(alpha = 0.06f),
                    foreground = ThemeColors.lightGray,
                )
            }
        }
    }
}

@Composable
fun DeviceItem(
    device: DeviceInfo,
    onRemove: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.04f))
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is chosen after lower-casing the type: "ANDROID_TV" gets Tv, "linux" gets
        // Computer, and anything unmatched, including "unknown", gets the generic Devices icon.
        val deviceIcon = when (device.type.lowercase()) {
            "android", "android_phone" -> Icons.Default.PhoneAndroid
            "android_tv" -> Icons.Default.Tv
            "web", "linux", "windows", "macos" -> Icons.Default.Computer
            else -> Icons.Default.Devices
        }

        // The accent tint marks the current device, alongside the green badge next to its name.
        Icon(
            imageVector = deviceIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (device.isCurrentDevice) ThemeColors.primary else ThemeColors.gray,
        )

        Spacer(modifier = Modifier.width(10.dp))

        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, fill = false) lets the name take only the width it needs yet shrink
                // and ellipsize when space runs out, so the this-device badge after it stays
                // visible.
                Text(
                    text = device.name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )

                if (device.isCurrentDevice) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(R.string.profile_this_device),
                        color = ThemeColors.green,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(ThemeColors.green.copy(alpha = 0.12f))
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                    )
                }
            }

            // The type line is hidden for "unknown" in any letter case. Every other type, mapped
            // or not, goes through formatDeviceType.
            if (!device.type.equals("unknown", ignoreCase = true)) {
                Text(
                    text = formatDeviceType(device.type),
                    color = ThemeColors.gray,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        // The remove button appears only when a callback is given. DevicesCard gives none for the
        // current device.
        if (onRemove != null) {
            IconButton(
                onClick = onRemove,
                modifier = Modifier.size(28.dp),
            ) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = null,
                    tint = ThemeColors.gray,
                )
            }
        }
    }
}

@Composable
fun DevicesCard(
    devices: List<DeviceInfo>,
    onRemove: (String) -> Unit,
) {
    // A plain Column rather than a lazy list, since it already sits inside one LazyColumn item.
    // Every device is composed at once, spaced 6dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The current device gets a null onRemove, so it cannot be removed from here. Every other
        // device passes its own id up.
        devices.forEach { device ->
            DeviceItem(
                device = device,
                onRemove = if (!device.isCurrentDevice) ({ onRemove(device.id) }) else null,
            )
        }
    }
}

/** Compact watch-history card: poster with the title below. */
@Composable
fun WatchHistoryCard(
    item: WatchHistoryItem,
    onClick: () -> Unit,
) {
    // The card is 100dp wide, so the 2:3 poster area works out to 150dp tall.
    Column(
        modifier = Modifier
            .width(100.dp)
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // An item counts as live when its content type is LIVE_TV or its isLive flag is set;
            // either one alone is enough.
            val isLive = item.content.type == ContentType.LIVE_TV || item.content.isLive
            // The poster is preferred and the backdrop is the fallback. A null or blank result
            // shows the placeholder box.
            val imageUrl = item.content.imageUrl?.takeIf { it.isNotBlank() } ?: item.content.backdropUrl
            if (!imageUrl.isNullOrBlank()) {
                // Live channels show their logo fitted on a tinted background.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = item.content.title,
                    contentScale = if (isLive) ContentScale.Fit else ContentScale.Crop,
                    modifier = if (isLive) {
                        // background comes before padding, so the tint fills the whole tile while
                        // the logo is inset 12dp inside it.
                        Modifier
                            .fillMaxSize()
                            .background(ThemeColors.darkSurface.copy(alpha = 0.2f))
                            .padding(12.dp)
                    } else {
                        Modifier.fillMaxSize()
                    },
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ThemeColors.darkSurface.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayCircleOutline,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = ThemeColors.gray,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = item.content.title,
            color = ThemeColors.lightGray,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun WatchHistoryRow(
    items: List<WatchHistoryItem>,
    onItemClick: (WatchHistoryItem) -> Unit,
) {
    // Same layout as ContinueWatchingRow but with 10dp gaps between the narrower poster cards.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(items) { item ->
            WatchHistoryCard(item = item, onClick = { onItemClick(item) })
        }
    }
}

@Composable
fun LogoutButton(
    onClick: () -> Unit,
    isLoggingOut: Boolean,
) {
    // Disabled while isLoggingOut, so the confirmation cannot be reopened during logout. The
    // disabled colours fade the red container and text instead of switching to the theme's default
    // grey.
    Button(
        onClick = onClick,
        enabled = !isLoggingOut,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(42.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeColors.redAccent.copy(alpha = 0.08f),
            contentColor = ThemeColors.redAccent,
            disabledContainerColor = ThemeColors.redAccent.copy(alpha = 0.04f),
            disabledContentColor = ThemeColors.redAccent.copy(alpha = 0.5f),
        ),
    ) {
        Text(
            text = stringResource(R.string.logout),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
