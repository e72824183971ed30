/*
 * Downloads an update over HTTP into a local file, publishing throttled progress into the
 * manager's state flow and verifying the file before returning it. Thin suspend steps and
 * DataStore edit blocks store, flag or clear the pending-update record, which always uses the same
 * set of keys.
 */
package com.alsario.phone.presentation.update

import androidx.datastore.preferences.core.MutablePreferences
import java.io.File
import kotlinx.coroutines.flow.update
import okhttp3.Request
import y6.ApplicationComponent
import y6.ClearSearchAction

// --- Download ---
// --- DataStore edit blocks ---

private suspend fun UpdateManager.downloadToFile(
    file: File,
    url: String,
    checksum: String,
    assetSize: Long?,
): Result<File> = runCatching {
    file.parentFile?.mkdirs()
    // Starts from a fresh file, so a leftover from an earlier run is removed before writing.
    file.delete()

    val request = Request.Builder().url(url).build()
    downloadClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            // A non-successful status throws here, and runCatching turns it into a failed Result.
            error("HTTP ${response.code}")
        }

        val body = response.body ?: error("Empty body")
        // Prefers the response's content length and falls back to assetSize. Non-positive values
        // count as unknown, so a length of -1 with no assetSize leaves total null and every
        // published progress null.
        val total = body.contentLength()
            .takeIf { it > 0L }
            ?: assetSize?.takeIf { it > 0L }

        var bytesRead = 0L
        var lastEmittedAt = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(65_536)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream; zero is treated as the end too.
                    if (read <= 0) break
                    output.write(buffer, 0, read)
                    bytesRead += read
                    // Publish progress at most once per 256 KiB written
                    if (bytesRead - lastEmittedAt >= 256 * 1024L) {
                        lastEmittedAt = bytesRead
                        // For example, 512 KiB read of a 2 MiB total gives 0.25, and the result is
                        // clamped to 1 if more bytes arrive than expected.
                        val progress = total?.let {
                            (bytesRead.toFloat() / it.toFloat()).coerceIn(0f, 1f)
                        }
                        _state.update {
                            it.copy(
                                downloadProgress = progress,
                                downloadBytes = bytesRead,
                                downloadTotalBytes = total,
                            )
                        }
                    }
                }
            }
        }
    }

    // A non-null message means verification failed, so the file is removed and the message becomes
    // the failure of the returned Result.
    verifyDownload(url, file, checksum, assetSize)?.let { message ->
        file.delete()
        error(message)
    }
    file
}

private suspend fun UpdateManager.installStepClearPending() {
    clearPendingUpdate()
}

private suspend fun UpdateManager.installStepAwaitTrue() {
    setAwaitingPermission(true)
}

private suspend fun UpdateManager.installStepAwaitFalse() {
    setAwaitingPermission(false)
}

private suspend fun UpdateManager.resetStep() {
    setAwaitingPermission(false)
}

private suspend fun UpdateManager.restoreJobStep() {
    restorePendingUpdate()
}

/**
 * Removes every key of the pending record, including the awaiting flag, so no part of it survives
 * a clear.
 */
private fun MutablePreferences.clearPendingUpdateEdit() {
    remove(ClearSearchAction.VERSION_CODE)
    remove(ClearSearchAction.FILE_PATH)
    remove(ClearSearchAction.FILE_SIZE)
    remove(ClearSearchAction.CHECKSUM)
    remove(ClearSearchAction.AWAITING_PERMISSION)
}

private fun MutablePreferences.savePendingUpdateEdit(pendingUpdate: ApplicationComponent) {
    set(ClearSearchAction.VERSION_CODE, pendingUpdate.versionCode)
    set(ClearSearchAction.FILE_PATH, pendingUpdate.filePath)
    set(ClearSearchAction.FILE_SIZE, pendingUpdate.fileSize)
    set(ClearSearchAction.CHECKSUM, pendingUpdate.checksum)
    set(ClearSearchAction.AWAITING_PERMISSION, pendingUpdate.awaitingPermission)
}

private fun MutablePreferences.setAwaitingPermissionEdit(awaiting: Boolean) {
    // Only flag a pending update that is actually stored
    if (contains(ClearSearchAction.VERSION_CODE)) {
        set(ClearSearchAction.AWAITING_PERMISSION, awaiting)
    }
}
