/*
 * The DataStore keys of UpdateManager's pending-update record: the downloaded version, where its
 * APK lies, its size and checksum, and whether it waits for the install permission. The record is
 * always written and cleared as this one set of keys.
 */
package model

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Preference keys of the pending-update record. */
object ClearSearchAction {
    /** Version code of the downloaded update. */
    val VERSION_CODE = intPreferencesKey("pending_update_version_code")

    /** Absolute path of the downloaded APK. */
    val FILE_PATH = stringPreferencesKey("pending_update_file_path")

    /** Size in bytes of the downloaded APK. */
    val FILE_SIZE = longPreferencesKey("pending_update_file_size")

    /** SHA-256 checksum the server gave for the update ("" when none). */
    val CHECKSUM = stringPreferencesKey("pending_update_checksum")

    /** True while the update waits for the install-unknown-apps permission. */
    val AWAITING_PERMISSION = booleanPreferencesKey("pending_update_awaiting_permission")
}
