/*
 * Switches the active profile only when the id exists in the stored list; an unknown id leaves
 * every key untouched.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.profilesJsonKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.activeProfileIdKey
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class SetActiveProfileEdit(private val owner: ProfileStateManager, private val profileId: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val allProfiles = owner.parseProfiles(preferences[profilesJsonKey])
        val target = allProfiles.firstOrNull { it.id == profileId } ?: return
        preferences[activeProfileIdKey] = profileId
        // Entering a kids profile relocks all profiles by writing an empty unlocked set.
        if (target.isKids) {
            preferences[unlockedProfileIdsJsonKey] = owner.gson.toJson(emptySet<Int>(), owner.intSetType)
        }
    }
}
