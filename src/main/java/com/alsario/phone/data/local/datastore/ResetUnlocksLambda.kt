/*
 * Runs as a coroutine body that writes an empty unlocked-id set to the data store, then sets the
 * unlocked state flag whether or not that write succeeded.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Clears the persisted unlocked profile ids for this session, logging any failure, and then sets
 * [ProfileStateManager.unlockedProfileIdsState] to true.
 */
internal class ResetUnlocksLambda(private val owner: ProfileStateManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            owner.dataStore.edit(ClearUnlockedPreferences(owner))
        } catch (t: Throwable) {
            Timber.w(t, "Failed to reset profile unlocks for this session")
        }
        // Reached after success and failure alike, because the catch above swallows the error.
        owner.unlockRefresh.value = true
    }
}
