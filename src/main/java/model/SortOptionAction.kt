/*
 * The download state that UpdateManager publishes: whether a download runs, its progress, the
 * finished file and the last error. The defaults are the idle state.
 */
package model

/** State of the app-update download and install. */
data class SortOptionAction(
    /** True while the APK is downloading. */
    val isDownloading: Boolean = false,
    /** Share downloaded, 0..1; null when the total size is unknown or no download runs. */
    val progress: Float? = null,
    /** Bytes downloaded so far. */
    val downloadedBytes: Long = 0L,
    /** Expected size in bytes, null when unknown. */
    val totalBytes: Long? = null,
    /** Path of the downloaded APK, once verified. */
    val filePath: String? = null,
    /** True while installation waits for the install-unknown-apps permission. */
    val awaitingPermission: Boolean = false,
    /** User-facing message of the last failure, null when none. */
    val error: String? = null,
)
