/*
 * Turns each downloaded APK file emitted by the update flow into a content URI and starts the
 * system package installer for it through the activity's installer launcher. If no installer
 * activity exists, an error message is written into the update manager's UI state.
 */
package com.alsario.phone.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import com.alsario.phone.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.io.File

/** Hand the downloaded APK to the system installer via a FileProvider URI. */
class ApkInstallCollector(
    val activity: MainActivity,
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        val file = value
        val manager = activity.updateManager
        val uri = FileProvider.getUriForFile(activity, "com.selvemex.phone.fileprovider", file)
        // The read grant lets the installer open the file through the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.installerLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            val updateManager = activity.updateManager
            updateManager.stateFlow.update {
                it.copy(error = updateManager.context.getString(R.string.update_install_launch_failed))
            }
        }
    }
}
