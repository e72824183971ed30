/*
 * The parts of the app-update dialog (app.compat.UpdateDialog): its title, the text with the new
 * version, release notes, download progress and the last error, and the confirm button, which
 * starts the download, installs the downloaded file or, after a failure, opens the install
 * settings. The download state is the one UpdateManager publishes.
 */
package app.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto
import model.SortOptionAction

/** The download state the dialog shows: UpdateManager's published state. */
typealias DownloadState = SortOptionAction

/** Fixed parts of the update dialog. */
object UpdateDialogDefaults {
    /** The dialog title. */
    @Composable
    fun title() {
        Text(text = overridableStringResource(R.string.update_available))
    }
}

/**
 * The new version, its release notes when the server sent any, the progress while downloading
 * (indeterminate when the size is unknown) and the last error.
 */
@Composable
fun UpdateDialogText(versionInfo: VersionCheckResponseDto, downloadState: DownloadState) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = overridableStringResource(R.string.update_message, versionInfo.latestVersion))
        val notes = versionInfo.releaseNotes
        if (!notes.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = notes, style = MaterialTheme.typography.bodySmall)
        }
        if (downloadState.isDownloading) {
            Spacer(modifier = Modifier.height(12.dp))
            val progress = downloadState.progress
            if (progress != null) {
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            } else {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = overridableStringResource(R.string.update_downloading, ((progress ?: 0f) * 100).toInt()),
                style = MaterialTheme.typography.bodySmall
            )
        }
        val error = downloadState.error
        if (error != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = overridableStringResource(R.string.update_download_error_message, error),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * After a failure [showSettingsAction] offers the install settings; a downloaded file offers
 * [onInstall]; otherwise [onUpdate] starts the download, disabled while one runs.
 */
@Composable
fun UpdateDialogConfirmButton(
    downloadState: DownloadState,
    onOpenSettings: () -> Unit,
    showSettingsAction: Boolean,
    onInstall: () -> Unit,
    onUpdate: () -> Unit,
) {
    when {
        showSettingsAction -> TextButton(onClick = onOpenSettings) {
            Text(text = overridableStringResource(R.string.update_open_settings))
        }
        downloadState.filePath != null && !downloadState.isDownloading -> TextButton(onClick = onInstall) {
            Text(text = overridableStringResource(R.string.update_install))
        }
        else -> TextButton(onClick = onUpdate, enabled = !downloadState.isDownloading) {
            Text(text = overridableStringResource(R.string.update_now))
        }
    }
}
