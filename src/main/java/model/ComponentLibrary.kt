/*
 * One pending update as UpdateManager stores it in DataStore: a downloaded APK that has not been
 * installed yet.
 */
package model

/** A downloaded, not yet installed update. */
data class ComponentLibrary(
    /** Version code of the update. */
    val versionCode: Int,
    /** Absolute path of the APK. */
    val filePath: String,
    /** Size of the APK in bytes. */
    val fileSize: Long,
    /** SHA-256 checksum given by the server ("" when none). */
    val checksum: String,
    /** True while installation waits for the install-unknown-apps permission. */
    val awaitingPermission: Boolean,
)
