/*
 * A preferences edit that strips the old connection settings, leaving the selected content source
 * untouched.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

// Drops the keys of the legacy stored config.
private fun migrateLegacyConfigEdit(preferences: MutablePreferences) {
    // Removing a key that is absent changes nothing, so the edit can run again.
    preferences.remove(ContentSourceManager.baseUrlKey)
    preferences.remove(ContentSourceManager.usernameKey)
    preferences.remove(ContentSourceManager.passwordKey)
    preferences.remove(ContentSourceManager.playlistUrlKey)
    preferences.remove(ContentSourceManager.outputKey)
}
