/*
 * Writes an empty set as JSON under the unlocked-ids key, so the key stays present, unlike a
 * removal.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class ClearUnlockedPreferences(private val owner: ProfileStateManager) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[unlockedProfileIdsJsonKey] = owner.gson.toJson(emptySet<Int>(), owner.intSetType)
    }
}
