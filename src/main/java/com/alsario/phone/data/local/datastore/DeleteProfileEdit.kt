/*
 * Deletes one profile in a single data store edit: it rewrites the list, moves the active id if it
 * pointed at that profile and drops the id from the unlocked set. Example: ids [1,2,3], active 2
 * and unlocked {2,3}; deleting 2 gives active 1 and unlocked {3}.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.profilesJsonKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.activeProfileIdKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class DeleteProfileEdit(private val owner: ProfileStateManager, private val profileId: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val current = owner.parseProfiles(preferences[profilesJsonKey]).toMutableList()
        current.removeAll { it.id == profileId }
        val normalized = owner.normalizeProfiles(current)
        preferences[profilesJsonKey] = owner.gson.toJson(normalized, owner.profileListType)

        val currentActiveId = preferences[activeProfileIdKey] ?: 1
        if (currentActiveId == profileId) {
            // Picks the first surviving profile in stored order, or 1 when none remain.
            preferences[activeProfileIdKey] = current.firstOrNull()?.id ?: 1
        }
        val unlocked = owner.parseIntSet(preferences[unlockedProfileIdsJsonKey]).toMutableSet()
        unlocked.remove(profileId)
        preferences[unlockedProfileIdsJsonKey] = owner.gson.toJson(unlocked, owner.intSetType)
    }
}
