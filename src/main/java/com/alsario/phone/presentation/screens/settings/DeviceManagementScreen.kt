/*
 * The device management screen opened from the settings' device-management row: the account's
 * devices against the limit, each with its last activity and whether it is streaming, through the
 * settings DeviceManagementViewModel (device status merged with the sessions). Any device other
 * than this one can have its session ended (disconnect) or be removed from the account, each after
 * the view model's confirmation step.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.screens.profile.ProfileConfirmDialog
import com.alsario.phone.presentation.theme.ThemeColors

/** The "device_management" destination; [onNavigateBack] runs from the back arrow. */
@Composable
fun DeviceManagementScreen(
    onNavigateBack: () -> Unit,
    viewModel: DeviceManagementViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so the screen stops reading the view model's state while it is
    // below the started state and picks it up again on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.blackBackground)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Reuses the settings header with this screen's title, and passes the back label so the
        // arrow gets a content description, which the settings screen's own header leaves null.
        SettingsHeader(
            onNavigateBack,
            overridableStringResource(R.string.device_management_screen_title),
            overridableStringResource(R.string.cd_back)
        )
        // The view model's error, when it has one, sits above the device card rather than inside
        // it.
        uiState.error?.let { Text(it, color = ThemeColors.redAccent, style = MaterialTheme.typography.bodySmall) }
        // The card title appends the count to its label, so a state with 2 devices and a limit of
        // 5 reads as the label followed by "2 / 5".
        SettingsSectionCard(
            "${overridableStringResource(R.string.device_management_registered_devices)} " +
                "${uiState.currentDeviceCount} / ${uiState.maxDevices}"
        ) {
            // Loaded and empty: say so rather than show a bare card.
            if (uiState.devices.isEmpty() && !uiState.isLoading) {
                // Uses the device row shape with an empty actions slot; while a load runs and the
                // list is still empty, the card stays blank instead.
                DeviceRow(
                    overridableStringResource(R.string.device_management_empty_title),
                    overridableStringResource(R.string.device_management_empty_subtitle)
                ) {}
            }
            // A divider goes before every row except the first, so the dividers only ever separate
            // two rows.
            uiState.devices.forEachIndexed { index, device ->
                if (index > 0) SettingsDivider()
                // take(10) keeps at most the first ten characters of lastActive, so a longer
                // timestamp shows only its leading part and a shorter one is shown whole.
                val activity = overridableStringResource(
                    R.string.device_management_last_active_format,
                    formatDeviceType(device.type),
                    device.lastActive.take(10)
                )
                // listOfNotNull drops the marks that do not apply, so a device that is neither
                // current nor streaming adds nothing after its activity text.
                val marks = listOfNotNull(
                    if (device.isCurrentDevice) overridableStringResource(R.string.device_management_current_device) else null,
                    if (device.isStreaming) overridableStringResource(R.string.device_management_streaming_now) else null
                )
                // With both marks the subtitle is the activity, the current-device label and the
                // streaming label joined by " · "; with none it is the activity alone.
                DeviceRow(device.name, (listOf(activity) + marks).joinToString(" · ")) {
                    // This phone is neither disconnected nor removed from here, as on the profile
                    // screen; a row is idle while its disconnect or any load runs.
                    if (!device.isCurrentDevice) {
                        // Only this row's own disconnect disables it, so a disconnect running on
                        // another device leaves this row's buttons usable unless a load is also
                        // running.
                        val idle = !uiState.isLoading && uiState.disconnectingDeviceId != device.deviceId
                        // The tap only asks the view model to open the disconnect confirmation;
                        // the session ends only through confirmDisconnectDevice.
                        IconButton(onClick = { viewModel.showDisconnectConfirmation(device) }, enabled = idle) {
                            Icon(
                                Icons.Default.LinkOff,
                                contentDescription = overridableStringResource(R.string.device_management_disconnect_device_cd),
                                tint = ThemeColors.gray
                            )
                        }
                        // Removal goes through the same confirmation step, and the idle flag also
                        // blocks it while this device is disconnecting.
                        IconButton(onClick = { viewModel.showRemoveConfirmation(device) }, enabled = idle) {
                            Icon(
                                Icons.Default.Delete,
                                contentDescription = overridableStringResource(R.string.device_management_remove_device_cd),
                                tint = ThemeColors.redAccent
                            )
                        }
                    }
                }
            }
        }
    }
    // Read into a local so the null check smart-casts it; the dialog needs both the flag and a
    // device, because its message uses the device's name.
    val toRemove = uiState.deviceToRemove
    if (uiState.showRemoveConfirmation && toRemove != null) {
        // Confirm and dismiss go straight to the view model, which owns closing the dialog by
        // changing its state.
        ProfileConfirmDialog(
            title = overridableStringResource(R.string.device_management_remove_dialog_title),
            message = overridableStringResource(R.string.device_management_remove_dialog_message, toRemove.name),
            confirmLabel = overridableStringResource(R.string.remove),
            onConfirm = viewModel::confirmRemoveDevice,
            onDismiss = viewModel::hideRemoveConfirmation
        )
    }
    // Same pattern for disconnecting, with its own flag and device, so the two confirmations are
    // driven independently.
    val toDisconnect = uiState.deviceToDisconnect
    if (uiState.showDisconnectConfirmation && toDisconnect != null) {
        ProfileConfirmDialog(
            title = overridableStringResource(R.string.device_management_disconnect_dialog_title),
            message = overridableStringResource(R.string.device_management_disconnect_dialog_message, toDisconnect.name),
            confirmLabel = overridableStringResource(R.string.disconnect),
            onConfirm = viewModel::confirmDisconnectDevice,
            onDismiss = viewModel::hideDisconnectConfirmation
        )
    }
}

/** One row of the device card: icon, [title] over [subtitle], then the row's [actions]. */
@Composable
private fun DeviceRow(title: String, subtitle: String, actions: @Composable () -> Unit) {
    // Mirrors the padding and vertical centring of the settings rows so device rows line up inside
    // the shared card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative only, so its content description is null and screen readers skip it.
        Icon(Icons.Default.Devices, contentDescription = null, tint = ThemeColors.gray)
        // weight(1f) gives the text all the width left over, which pushes the actions to the row's
        // end.
        Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
            Text(title, color = ThemeColors.white, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            Text(subtitle, color = ThemeColors.gray, style = MaterialTheme.typography.labelSmall)
        }
        // For the empty-list row and for the current device the actions slot draws nothing.
        actions()
    }
}
