/*
 * Downloads an APK update, checks its integrity, records it in DataStore and hands the file to
 * collectors of updateFlow for installation. Progress, errors and the current file path are
 * published through the SortOptionAction StateFlow, and the pending-update record (version, path,
 * size, checksum, awaiting-permission flag) is persisted so a finished download survives a process
 * restart. restoreJob reloads that record at construction, and reconcileWithServer and
 * refreshOnForeground join it before reading state. installOrRequestPermission is the single path
 * to installation: it emits the file only when installing unknown apps is allowed, and otherwise
 * sets awaitingPermission so a later foreground refresh can retry. downloadToFile downloads the
 * update over HTTP into a local file, publishing throttled progress into the state flow and
 * verifying the file before returning it. DataStore edit blocks store, flag or clear the
 * pending-update record, which always uses the same set of keys.
 */
package com.alsario.phone.presentation.update

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.alsario.phone.R
import app.error.NetworkErrorFormatter
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ClearSearchAction
import model.ComponentLibrary
import model.SortOptionAction
import okhttp3.OkHttpClient
import okhttp3.Request

class UpdateManager(
    @JvmField internal val context: Context,
    imageClient: OkHttpClient,
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Copies the given client's whole configuration and changes only the read timeout; OkHttp
     * applies it to each read, not to the whole download.
     */
    private val downloadClient: OkHttpClient = run {
        val builder = imageClient.newBuilder()
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * SupervisorJob keeps a failing fire-and-forget DataStore write from cancelling restoreJob or
     * the other launched writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField internal val stateFlow = MutableStateFlow(SortOptionAction())
    val state: StateFlow<SortOptionAction> = stateFlow.asStateFlow()

    // Conflated: only the latest APK waiting to be installed is kept.
    private val pendingChannel = Channel<File>(Channel.CONFLATED)
    /**
     * receiveAsFlow delivers each file to only one collector, and with a conflated channel trySend
     * never has to wait for one.
     */
    val updateFlow: Flow<File> = pendingChannel.receiveAsFlow()

    /**
     * Starts as soon as the object is built. Suspend entry points join it so they never read state
     * before the stored record is restored.
     */
    private val restoreJob: Job = scope.launch { restorePendingUpdate() }

    private suspend fun restorePendingUpdate() {
        val pending = readPendingUpdate() ?: return
        // A stored update that is not newer than this build is stale.
        if (2717 >= pending.versionCode) {
            File(pending.filePath).delete()
            clearPendingUpdate()
            return
        }
        val file = File(pending.filePath)
        // A missing or truncated file drops only the record; state stays at its defaults.
        if (!file.exists() || file.length() != pending.fileSize) {
            clearPendingUpdate()
            return
        }

        // Restores only the path and permission flag and does not start an install.
        stateFlow.update { it.copy(filePath = pending.filePath, awaitingPermission = pending.awaitingPermission) }
    }

    private suspend fun setAwaitingPermission(awaiting: Boolean) {
        dataStore.edit { prefs -> prefs.setAwaitingPermissionEdit(awaiting) }
    }

    /**
     * An existing downloaded file short-circuits straight to installation. A size of null, zero or
     * less leaves totalBytes null, so the UI shows no known total.
     */
    suspend fun downloadUpdate(version: Int, url: String, size: Long?, checksum: String?) {
        restoreJob.join()
        val current = stateFlow.value
        val existingPath = current.filePath
        if (existingPath != null && File(existingPath).exists()) {
            installOrRequestPermission()
            return
        }

        stateFlow.update {
            it.copy(
                isDownloading = true,
                progress = 0f,
                downloadedBytes = 0L,
                totalBytes = if (size != null && size > 0L) size else null,
                awaitingPermission = false,
                error = null,
            )
        }

        val filesDir = context.filesDir
        val updatesDir = File(filesDir, "updates")
        // With no '/', the whole URL is used. For example ".../app-1.2.apk?x=1" becomes
        // "app-1.2.apk_x_1", and a URL ending in '/' yields an empty name, which falls back to
        // "update.apk".
        val fileName = url.substringAfterLast('/', url)
        val sanitizedName = Regex("[^a-zA-Z0-9._-]").replace(fileName, "_")
        val safeFileName = if (sanitizedName.length == 0) "update.apk" else sanitizedName
        val outputFile = File(updatesDir, safeFileName)

        // runCatching (in downloadToFile) turns HTTP errors, I/O errors and integrity failures
        // alike into a Result that is handled below.
        val result = withContext(Dispatchers.IO) {
            downloadToFile(outputFile, url, checksum, size)
        }
        // The formatter turns the exception into a user-facing message, and the path is cleared so
        // no install can be attempted.
        val file = result.getOrElse { error ->
            stateFlow.update {
                it.copy(
                    isDownloading = false,
                    progress = null,
                    filePath = null,
                    error = with(NetworkErrorFormatter) { error.toUserMessage(context) },
                )
            }
            return
        }
        val absolutePath = file.absolutePath
        val fileLength = file.length()
        // A missing checksum is stored as "", which reconcileWithServer's isBlank check always
        // rejects.
        val safeChecksum = checksum?.trim() ?: ""

        // The record starts with awaitingPermission false. installOrRequestPermission sets the
        // real value right after.
        val pending = ComponentLibrary(version, absolutePath, fileLength, safeChecksum, false)
        dataStore.edit { prefs -> prefs.savePendingUpdateEdit(pending) }
        stateFlow.update { it.copy(isDownloading = false, progress = 1f, filePath = file.absolutePath) }
        installOrRequestPermission()
    }

    /**
     * Returns null when the file passes and a localized message when it fails. A checksum counts
     * only if it is exactly 64 hex characters, so anything else is treated as absent. Plain HTTP
     * without a usable checksum fails outright. A size mismatch fails before any hashing, and
     * HTTPS without a checksum passes on size alone.
     */
    private fun verifyDownload(url: String, file: File, checksum: String?, expectedSize: Long?): String? {
        val normalizedChecksum =
            checksum?.let { it.trim().toString() }
                ?.takeIf { it.length == 64 && it.all { c -> c.isDigit() || c in 'a'..'f' || c in 'A'..'F' } }
        val isHttps = url.startsWith("https://", ignoreCase = true)
        return when {
            !isHttps && normalizedChecksum == null -> context.getString(R.string.update_integrity_failed)

            expectedSize != null && expectedSize > 0 && file.length() != expectedSize ->
                context.getString(R.string.update_integrity_failed)

            normalizedChecksum != null -> {
                val digest = MessageDigest.getInstance("SHA-256")
                file.inputStream().use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer); if (read <= 0) break; digest.update(buffer, 0, read)
                    }
                }
                val actual =
                    digest.digest().joinToString("") { "%02x".format(it) }
                if (!actual.equals(normalizedChecksum, ignoreCase = true)) {
                    context.getString(R.string.update_integrity_failed)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Not suspending, so DataStore writes are launched on the scope and may finish after this
     * returns.
     */
    fun installOrRequestPermission() {
        val filePath = stateFlow.value.filePath ?: return
        val file = File(filePath)
        if (!file.exists()) {
            stateFlow.update {
                it.copy(
                    filePath = null,
                    awaitingPermission = false,
                    error = context.getString(R.string.update_downloaded_file_missing),
                )
            }
            scope.launch { clearPendingUpdate() }
            return
        }

        // On API 26 and above the user must allow installs from this app. Below 26 no check is
        // made here.
        if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
            stateFlow.update { it.copy(awaitingPermission = true) }
            scope.launch { setAwaitingPermission(true) }
            return
        }

        stateFlow.update { it.copy(awaitingPermission = false, error = null) }
        scope.launch { setAwaitingPermission(false) }
        // Only reached when the file exists and the permission allows it. awaitingPermission has
        // already been cleared.
        pendingChannel.trySend(file)
    }

    /**
     * Version, path and size are required, and without any of them there is no record. Checksum
     * defaults to "" and the permission flag to false.
     */
    private suspend fun readPendingUpdate(): ComponentLibrary? {
        val prefs = dataStore.data.first()
        val version = prefs[ClearSearchAction.VERSION_CODE] ?: return null
        val path = prefs[ClearSearchAction.FILE_PATH] ?: return null
        val size = prefs[ClearSearchAction.FILE_SIZE] ?: return null
        val checksum = prefs[ClearSearchAction.CHECKSUM] ?: ""
        val awaiting = prefs[ClearSearchAction.AWAITING_PERMISSION] ?: false
        return ComponentLibrary(version, path, size, checksum, awaiting)
    }

    private suspend fun clearPendingUpdate() {
        dataStore.edit { prefs -> prefs.clearPendingUpdateEdit() }
    }

    /**
     * A record stays valid only if version, file existence, on-disk size, stored size and a
     * non-blank checksum all match the server. For example, a stored size of 9,999,000 against a
     * server size of 10,000,000 deletes the file and clears both the record and the state.
     */
    suspend fun reconcileWithServer(latestCode: Int, latestSize: Long, latestChecksum: String) {
        restoreJob.join()
        val pending = readPendingUpdate()
        if (pending == null) {
            // With no record, any leftover in-memory path is dropped so the UI does not offer a
            // file that is no longer tracked.
            if (stateFlow.value.filePath != null) {
                stateFlow.update { SortOptionAction() }
            }
            return
        }
        val file = File(pending.filePath)
        val stillValid =
            pending.versionCode == latestCode &&
                    file.exists() &&
                    file.length() == pending.fileSize &&
                    pending.fileSize == latestSize &&
                    !pending.checksum.isBlank() &&
                    pending.checksum.equals(latestChecksum.trim(), ignoreCase = true)
        if (stillValid) {
            stateFlow.update {
                it.copy(
                    filePath = pending.filePath,
                    awaitingPermission = pending.awaitingPermission,
                    error = null,
                )
            }
            return
        }
        file.delete()
        clearPendingUpdate()
        stateFlow.update { SortOptionAction() }
    }

    /**
     * Retries only while a file is waiting for the install permission, for example after the user
     * returns from the settings screen.
     */
    suspend fun refreshOnForeground() {
        restoreJob.join()
        val current = stateFlow.value
        if (current.filePath == null || !current.awaitingPermission) return
        installOrRequestPermission()
    }

    /**
     * State resets at once, while the stored record is cleared asynchronously on the scope.
     */
    fun reset() {
        stateFlow.value = SortOptionAction()
        scope.launch { clearPendingUpdate() }
    }

    // --- Download ---

    private suspend fun downloadToFile(
        file: File,
        url: String,
        checksum: String?,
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
                            stateFlow.update {
                                it.copy(
                                    progress = progress,
                                    downloadedBytes = bytesRead,
                                    totalBytes = total,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Runs after the output stream is closed, so the file length and hash cover every written
        // byte. A non-null message means verification failed, so the file is removed and the
        // message becomes the failure of the returned Result.
        verifyDownload(url, file, checksum, assetSize)?.let { message ->
            file.delete()
            error(message)
        }
        file
    }

    // --- DataStore edit blocks ---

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

    private fun MutablePreferences.savePendingUpdateEdit(pendingUpdate: ComponentLibrary) {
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
}
