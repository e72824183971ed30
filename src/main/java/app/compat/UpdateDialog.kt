/*
 * Shows the update dialog when the version check reports an update, feeding the version info and
 * download state into the text and confirm-button composables. The state and callbacks come from
 * the caller, and the dialog only reads them on each recomposition.
 */
package app.compat

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import app.update.DownloadState
import app.update.UpdateDialogConfirmButton
import app.update.UpdateDialogDefaults
import app.update.UpdateDialogText

@Composable
fun UpdateDialog(
    versionInfo: VersionCheckResponseDto,
    downloadState: DownloadState,
    onUpdate: () -> Unit,
    onInstall: () -> Unit,
    onOpenSettings: () -> Unit,
    onLater: () -> Unit,
) {
    // Without an update nothing is composed, so callers can invoke this unconditionally.
    if (!versionInfo.hasUpdate) return

    // The dialog cannot be dismissed during a forced update or a running download
    val forceUpdate = versionInfo.forceUpdate || downloadState.isDownloading
    // Settings are offered only after a download has failed and is no longer running.
    val showSettingsAction = downloadState.error != null && !downloadState.isDownloading
    // Remembered per forceUpdate and onLater; when forced, back presses and outside taps do
    // nothing.
    val onDismissRequest = remember(forceUpdate, onLater) { if (forceUpdate) ({}) else onLater }

    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { UpdateDialogDefaults.title() },
        text = { UpdateDialogText(versionInfo, downloadState) },
        confirmButton = {
            UpdateDialogConfirmButton(
                downloadState = downloadState,
                onOpenSettings = onOpenSettings,
                showSettingsAction = showSettingsAction,
                onInstall = onInstall,
                onUpdate = onUpdate,
            )
        },
        // "Later" only when the update may be put off.
        dismissButton = {
            if (!forceUpdate) {
                TextButton(onClick = onLater) { Text(text = overridableStringResource(R.string.later)) }
            }
        }
    )
}
