/*
 * Takes only the data store's first snapshot, so a single read both caches and returns the stored
 * active id.
 */
package com.alsario.phone.data.local.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.alsario.phone.data.local.datastore.ProfileStateManager.Companion.activeProfileIdKey

/**
 * Reads the active id once (defaulting to 1), seeds [ProfileStateManager.cachedActiveProfileId]
 * with it and returns it.
 */
internal class ActiveProfileIdBlockingLoader(private val owner: ProfileStateManager) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        val prefs = owner.dataStore.data.first()
        // A missing key yields 1, the same default the edit classes use.
        val id = prefs[activeProfileIdKey] ?: 1
        owner.cachedActiveProfileId = id
        return id
    }
}
