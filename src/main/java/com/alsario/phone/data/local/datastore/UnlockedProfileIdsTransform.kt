/*
 * Maps a preferences snapshot and a flag to the unlocked ids; when the flag is false it returns an
 * empty set without parsing the stored JSON.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.Preferences

internal class UnlockedProfileIdsTransform(private val owner: ProfileStateManager) : suspend (Preferences, Boolean) -> Set<Int> {
    override suspend fun invoke(preferences: Preferences, unlocked: Boolean): Set<Int> = if (unlocked) owner.parseIntSet(preferences[ProfileStateManager.unlockedProfileIdsJsonKey]) else emptySet()
}
