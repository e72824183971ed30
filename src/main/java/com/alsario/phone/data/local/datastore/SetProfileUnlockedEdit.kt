/*
 * Adds or removes one id in the stored unlocked set and writes it back as JSON, without checking
 * that the profile exists.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.unlockedProfileIdsJsonKey

internal class SetProfileUnlockedEdit(
    private val owner: ProfileStateManager,
    private val unlocked: Boolean,
    private val profileId: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val current = owner.parseIntSet(preferences[unlockedProfileIdsJsonKey]).toMutableSet()
        // Set semantics make repeats harmless: adding a present id or removing an absent one
        // changes nothing.
        if (unlocked) current.add(profileId) else current.remove(profileId)
        preferences[unlockedProfileIdsJsonKey] = owner.gson.toJson(current, owner.intSetType)
    }
}
