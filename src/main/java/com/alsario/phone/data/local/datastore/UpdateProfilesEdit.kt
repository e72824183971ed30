/*
 * Applies a caller-supplied function to the stored profile list and writes back the normalized
 * result, reading and writing within one edit.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.profilesJsonKey

internal class UpdateProfilesEdit(
    private val owner: ProfileStateManager,
    private val transform: (List<ManagedProfile>) -> List<ManagedProfile>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val current = owner.parseProfiles(preferences[profilesJsonKey])
        // The active id and the unlocked set stay as they are, even if the transform drops
        // profiles.
        val updated = transform(current)
        val normalized = owner.normalizeProfiles(updated)
        preferences[profilesJsonKey] = owner.gson.toJson(normalized, owner.profileListType)
    }
}
