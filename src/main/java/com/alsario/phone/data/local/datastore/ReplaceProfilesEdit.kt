/*
 * Replaces the whole stored profile list with a normalized copy of the given one, then repairs the
 * active id and the unlocked set so neither points at a profile that is gone.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.profilesJsonKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.activeProfileIdKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class ReplaceProfilesEdit(private val owner: ProfileStateManager, private val profiles: List<ManagedProfile>) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val normalized = owner.normalizeProfiles(profiles)
        preferences[profilesJsonKey] = owner.gson.toJson(normalized, owner.profileListType)

        val currentActiveId = preferences[activeProfileIdKey] ?: 1
        // Example: active 5 and normalized ids [2,3] make active 2; an empty list resets it to 1.
        if (normalized.isEmpty() || normalized.none { it.id == currentActiveId }) {
            preferences[activeProfileIdKey] = normalized.firstOrNull()?.id ?: 1
        }
        val activeIds = normalized.map { it.id }.toSet()
        val currentUnlocked = owner.parseIntSet(preferences[unlockedProfileIdsJsonKey]).toMutableSet()
        // Unlocked {3,5} becomes {3} when only ids 2 and 3 remain.
        currentUnlocked.retainAll(activeIds)
        preferences[unlockedProfileIdsJsonKey] = owner.gson.toJson(currentUnlocked, owner.intSetType)
    }
}
