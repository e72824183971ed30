/*
 * The settings screen and its building blocks. SettingsScreen collects SettingsViewModel's state
 * and lays out SettingsContent: a header with a back arrow, the account's profiles
 * (ProfilesManagementSection over ProfilesViewModel, with their PIN and adult-PIN dialogs), then
 * cards for the app (language and
 * theme, SettingsPlaceholderLambda), playback (audio language, quality, autoplay, subtitles,
 * live-TV mode, as SettingsTogglesSection lists them), more (VPN, news, manage devices, clear cache,
 * report a problem), about
 * (version) and the logout button. Each change goes to the view model, which saves it in
 * UserPreferencesManager where the player, live TV and profile sync read it. The Java content
 * lambdas of this folder call the members below by this file's class name.
 */
@file:JvmName("SettingsComposables")

package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Explicit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.components.ReportIssueDialog
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.launch

/**
 * The settings destination. [onLogout] runs once the view model reports the session as logged
 * out, so the caller can leave for the sign-in screens.
 */
@Composable
fun SettingsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToNews: () -> Unit,
    onLogout: () -> Unit,
    onNavigateToVpn: () -> Unit,
    onNavigateToDeviceManagement: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
    profilesViewModel: ProfilesViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(uiState.isLoggedOut) {
        if (uiState.isLoggedOut) onLogout()
    }
    SettingsContent(
        uiState = uiState,
        profilesViewModel = profilesViewModel,
        onBackClick = onNavigateBack,
        onLanguageChange = viewModel::setLanguage,
        onQualityChange = viewModel::setQuality,
        onAutoplayChange = viewModel::setAutoplay,
        onSubtitlesChange = viewModel::setSubtitlesEnabled,
        onLiveTvModeChange = viewModel::setLiveTvPlaybackMode,
        onClearCacheClick = viewModel::clearCache,
        onNewsClick = onNavigateToNews,
        onVpnClick = onNavigateToVpn,
        onDeviceManagementClick = onNavigateToDeviceManagement,
        onLogoutConfirm = viewModel::logout
    )
}

/** The scrolling body of the settings screen for one [uiState] snapshot. */
@Composable
fun SettingsContent(
    uiState: SettingsUiState,
    profilesViewModel: ProfilesViewModel,
    onBackClick: () -> Unit,
    onLanguageChange: (String) -> Unit,
    onQualityChange: (String) -> Unit,
    onAutoplayChange: (Boolean) -> Unit,
    onSubtitlesChange: (Boolean) -> Unit,
    onLiveTvModeChange: (String) -> Unit,
    onClearCacheClick: () -> Unit,
    onNewsClick: () -> Unit,
    onVpnClick: () -> Unit,
    onDeviceManagementClick: () -> Unit,
    onLogoutConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.blackBackground)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SettingsHeader(onBackClick)
        ProfilesManagementSection(profilesViewModel)
        SettingsSectionCard(overridableStringResource(R.string.language)) {
            SettingsPlaceholderLambda()
        }
        // The same rows, in the same order, as SettingsTogglesSection.
        SettingsSectionCard("Playback") {
            AudioLanguageSelector(uiState.selectedLanguage, onLanguageChange)
            SettingsDivider()
            QualitySelector(uiState.selectedQuality, onQualityChange)
            SettingsDivider()
            SettingsToggleItem(
                Icons.Default.PlayCircle,
                overridableStringResource(R.string.settings_autoplay_title),
                overridableStringResource(R.string.settings_autoplay_subtitle),
                uiState.autoplayEnabled,
                onAutoplayChange
            )
            SettingsDivider()
            SettingsToggleItem(
                Icons.Default.ClosedCaption,
                overridableStringResource(R.string.settings_subtitles_toggle_title),
                overridableStringResource(R.string.settings_subtitles_toggle_subtitle),
                uiState.subtitlesEnabled,
                onSubtitlesChange
            )
            SettingsDivider()
            LiveTvModeSelector(uiState.liveTvPlaybackMode, onLiveTvModeChange)
        }
        // The rows of VpnSettingsRow, NewsSettingsRow, device management and ClearCacheRow, and the
        // issue report.
        SettingsSectionCard("More") {
            VpnSettingsRow(onVpnClick).invoke(currentComposer, 0)
            SettingsDivider()
            SettingsActionItem(
                Icons.AutoMirrored.Filled.Article,
                overridableStringResource(R.string.settings_news_title),
                overridableStringResource(R.string.settings_news_subtitle),
                onNewsClick
            )
            SettingsDivider()
            SettingsActionItem(
                Icons.Default.Devices,
                overridableStringResource(R.string.device_management_screen_title),
                overridableStringResource(R.string.device_management_registered_devices),
                onDeviceManagementClick
            )
            SettingsDivider()
            val clearTitle = overridableStringResource(R.string.settings_clear_cache_title)
            SettingsActionItem(
                Icons.Default.Storage,
                if (uiState.isCacheCleared) "$clearTitle \u2713" else clearTitle,
                overridableStringResource(
                    if (uiState.isCacheCleared) R.string.settings_cache_cleared else R.string.settings_clear_cache_subtitle
                ),
                onClearCacheClick
            )
            SettingsDivider()
            // A report about the app as a whole: no title or episode is attached.
            var showReport by remember { mutableStateOf(false) }
            SettingsActionItem(
                Icons.Default.Flag,
                overridableStringResource(R.string.report_issue_title),
                "Tell us what went wrong",
                { showReport = true }
            )
            if (showReport) {
                ReportIssueDialog(contentKind = "app", videoId = null, onDismiss = { showReport = false })
            }
        }
        SettingsSectionCard("About") {
            InfoRow("Version", uiState.appVersion, uiState.buildNumber)
        }
        OutlinedButton(
            onClick = onLogoutConfirm,
            enabled = !uiState.isLoggingOut,
            modifier = Modifier.fillMaxWidth()
        ) {
            LogoutButtonContent(uiState.isLoggingOut).invoke(this)
        }
    }
}

/** Title row with a back arrow. */
@Composable
fun SettingsHeader(
    onBackClick: () -> Unit,
    title: String = overridableStringResource(R.string.nav_settings),
    backDescription: String? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = backDescription, tint = ThemeColors.white)
        }
        Text(
            text = title,
            color = ThemeColors.white,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/** A titled rounded card holding one group of settings. */
@Composable
fun SettingsSectionCard(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = ThemeColors.gray,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(start = 4.dp, bottom = 6.dp)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.darkCard)
        ) {
            content()
        }
    }
}

/**
 * The account's profiles as a card: ProfilesManagementContent over [profilesViewModel]'s state,
 * and the dialogs that its header and rows open (editor, profile PIN, the PIN check of a locked
 * profile, adult PIN, delete). Each dialog shows while its state holds a profile; its action
 * clears that state once the view model reports success, and Cancel clears it at once.
 */
@Composable
fun ProfilesManagementSection(profilesViewModel: ProfilesViewModel) {
    val scope = rememberCoroutineScope()
    val uiState = profilesViewModel.uiState.collectAsStateWithLifecycle()
    val editor = remember { mutableStateOf<ProfileDialogState?>(null) }
    val verify = remember { mutableStateOf<ProfilePinDialogState?>(null) }
    val pin = remember { mutableStateOf<ProfilePinDialogState?>(null) }
    val adultPin = remember { mutableStateOf<AdultPinDialogState?>(null) }
    val delete = remember { mutableStateOf<ManagedProfile?>(null) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.darkCard)
    ) {
        ProfilesManagementContent(scope, profilesViewModel, uiState, editor, verify, pin, adultPin, delete)
    }
    editor.value?.let { profile ->
        val name = remember(profile) { mutableStateOf(profile.name) }
        val color = remember(profile) { mutableStateOf(profile.avatarColorHex) }
        val usesPrimary = remember(profile) { mutableStateOf(profile.usesPrimaryAddons) }
        val save = ProfileSaveHandler(scope, profilesViewModel, editor)
        Dialog(onDismissRequest = { editor.value = null }) {
            profileEditorDialog(
                profile, profile.id == 0, name, color, usesPrimary, !profile.isPrimary, { editor.value = null }
            ) { isNew, _, newName, newColor, newUsesPrimary, _ ->
                save(if (isNew) null else profile.id, newName, newColor, newUsesPrimary, profile.usesPrimaryPlugins, profile.avatarId)
            }()
        }
    }
    // One dialog for both PIN states: check mode for a locked row, set mode for the PIN button.
    (verify.value ?: pin.value)?.let { profile ->
        val state = if (verify.value != null) verify else pin
        val pinInput = remember(profile, state) { mutableStateOf("") }
        val currentPin = remember(profile, state) { mutableStateOf("") }
        Dialog(onDismissRequest = { state.value = null }) {
            ProfilePinDialogContent(
                isVerifying = state === verify,
                pinInput = pinInput,
                profile = profile,
                newPinState = currentPin,
                onDismiss = { state.value = null },
                onOldPinChange = { current -> scope.launch { ClearProfilePinAction(profilesViewModel, profile, current, state)() } },
                onNewPinChange = PinEntryHandler(scope, profilesViewModel, profile, state),
                onConfirm = PinChangeHandler(scope, profilesViewModel, profile, state)
            )()
        }
    }
    adultPin.value?.let { profile ->
        val currentPin = remember(profile) { mutableStateOf("") }
        val newPin = remember(profile) { mutableStateOf("") }
        Dialog(onDismissRequest = { adultPin.value = null }) {
            AdultPinDialogContent(
                profile = profile,
                adultPinState = currentPin,
                confirmPinState = newPin,
                onCancel = { adultPin.value = null },
                onPinSubmit = { current -> scope.launch { ClearAdultPinAction(profilesViewModel, profile, current, adultPin)() } },
                // SetAdultPinAction takes the new PIN first (a blank one clears) and the current one second.
                onConfirm = { current, new -> scope.launch { SetAdultPinAction(profilesViewModel, profile, new, current, adultPin)() } }
            )
        }
    }
    delete.value?.let { profile ->
        Dialog(onDismissRequest = { delete.value = null }) {
            DeviceCardClickHandler(
                profile,
                onDismiss = { delete.value = null },
                onConfirm = { scope.launch { DeleteProfileAction(profilesViewModel, profile, delete)() } }
            )()
        }
    }
}

/**
 * One profile of the profiles card: its name over "Active" (the active profile) or "Locked" (a PIN
 * not given on this device yet), then buttons to edit it ([pendingProfile]), set its PIN
 * ([menuExpanded]), set its adult PIN ([renameDialog]) and delete it ([deleteDialog]; never the
 * primary profile). A tap on the row itself runs [actions].
 */
@Composable
fun ProfileManagementRow(
    profile: ManagedProfile,
    isActive: Boolean,
    isUnlocked: Boolean,
    actions: () -> Unit,
    pendingProfile: () -> Unit,
    menuExpanded: () -> Unit,
    renameDialog: () -> Unit,
    deleteDialog: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = actions)
            .padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(profile.normalizedName(), color = ThemeColors.white, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            val status = when {
                isActive -> R.string.settings_profiles_active
                profile.isLocked && !isUnlocked -> R.string.settings_profiles_locked
                else -> null
            }
            status?.let { Text(overridableStringResource(it), color = ThemeColors.gray, style = MaterialTheme.typography.labelSmall) }
        }
        val iconSize = Modifier.size(18.dp)
        IconButton(onClick = pendingProfile) {
            Icon(Icons.Default.Edit, overridableStringResource(R.string.settings_profiles_edit), iconSize, tint = ThemeColors.gray)
        }
        IconButton(onClick = menuExpanded) {
            Icon(
                if (profile.pinEnabled) Icons.Default.Lock else Icons.Default.LockOpen,
                overridableStringResource(R.string.settings_profiles_pin),
                iconSize,
                tint = ThemeColors.gray
            )
        }
        IconButton(onClick = renameDialog) {
            Icon(
                Icons.Default.Explicit,
                overridableStringResource(R.string.settings_profiles_adult_pin),
                iconSize,
                tint = if (profile.adultPinEnabled) ThemeColors.cyan else ThemeColors.gray
            )
        }
        IconButton(onClick = deleteDialog, enabled = !profile.isPrimary, content = profileDeleteIcon(profile))
    }
}

/** Thin line between two rows of a card. */
@Composable
fun SettingsDivider() {
    HorizontalDivider(color = ThemeColors.white.copy(alpha = 0.06f))
}

/** Icon, title and subtitle; the whole row is the click target. */
@Composable
fun SettingsActionItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    SettingRowLayout(icon, title, subtitle, Modifier.clickable(onClick = onClick)) {}
}

/** A row with a switch; tapping the row or the switch reports the flipped value. */
@Composable
fun SettingsToggleItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    SettingRowLayout(icon, title, subtitle, Modifier.clickable { onCheckedChange(!checked) }) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = ThemeColors.cyan)
        )
    }
}

/** Preferred audio language, picked from SettingsViewModel.AVAILABLE_LANGUAGES. */
@Composable
fun AudioLanguageSelector(selectedLanguage: String, onLanguageSelected: (String) -> Unit) {
    SettingPickerRow(
        Icons.Default.RecordVoiceOver, "Audio language", SettingsViewModel.AVAILABLE_LANGUAGES,
        selectedLanguage, onLanguageSelected
    )
}

/** Streaming quality, picked from SettingsViewModel.AVAILABLE_QUALITIES. */
@Composable
fun QualitySelector(selectedQuality: String, onQualitySelected: (String) -> Unit) {
    SettingPickerRow(
        Icons.Default.HighQuality, "Quality", SettingsViewModel.AVAILABLE_QUALITIES, selectedQuality, onQualitySelected
    )
}

/** How Live TV opens: "classic" (the list first) or "immersive" (the first channel plays). */
@Composable
fun LiveTvModeSelector(selectedMode: String, onModeSelected: (String) -> Unit) {
    SettingPickerRow(
        Icons.Default.LiveTv,
        overridableStringResource(R.string.setup_wizard_live_tv_title),
        listOf(
            "classic" to overridableStringResource(R.string.setup_wizard_live_tv_classic_title),
            "immersive" to overridableStringResource(R.string.setup_wizard_live_tv_immersive_title)
        ),
        selectedMode,
        onModeSelected
    )
}

/** A label with the app version and build number. */
@Composable
fun InfoRow(label: String, appVersion: String, buildNumber: Int) {
    SettingRowLayout(Icons.Default.Info, label, "$appVersion ($buildNumber)", Modifier) {}
}

/**
 * A row showing the label of [selected] among [options]; a tap opens SettingsPickerContent in a
 * dialog, and a pick reports the option's value and closes it.
 */
@Composable
private fun SettingPickerRow(
    icon: ImageVector,
    title: String,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit
) {
    var showPicker by remember { mutableStateOf(false) }
    val label = options.firstOrNull { it.first == selected }?.second ?: selected
    SettingRowLayout(icon, title, label, Modifier.clickable { showPicker = true }) {}
    if (showPicker) {
        Dialog(onDismissRequest = { showPicker = false }) {
            SettingsPickerContent(
                title, options, selected,
                onSelect = { value -> showPicker = false; onSelect(value) },
                onCancel = { showPicker = false }
            ).invoke()
        }
    }
}

/** Shared row layout: icon, title over subtitle, then [trailing]. */
@Composable
private fun SettingRowLayout(
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier,
    trailing: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = ThemeColors.gray)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = ThemeColors.white, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(2.dp))
            Text(subtitle, color = ThemeColors.gray, style = MaterialTheme.typography.labelSmall)
        }
        trailing()
    }
}
