/*
 * Removes all three profile keys in one data store edit, leaving each key absent rather than
 * holding an empty value.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.profilesJsonKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.activeProfileIdKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class ClearPreferences : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(profilesJsonKey)
        preferences.remove(activeProfileIdKey)
        preferences.remove(unlockedProfileIdsJsonKey)
    }
}
