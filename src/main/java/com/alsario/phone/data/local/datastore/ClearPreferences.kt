/*
 * Removes all three profile keys in one data store edit, leaving each key absent rather than
 * holding an empty value.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearPreferences : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(profilesJsonKey)
        preferences.remove(activeProfileIdKey)
        preferences.remove(unlockedProfileIdsJsonKey)
    }
}
