/*
 * Loads profiles and their locks from the API in parallel and returns them together as a pair.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ProfileRepositoryImpl(
    private val apiService: ApiService
) {

    private suspend fun fetchProfilesAndLocks() = coroutineScope {
        val profilesDeferred = async { apiService.getProfiles() }
        // A failed lock lookup yields null instead of failing the whole fetch
        val locksDeferred = async {
            runCatching { apiService.getProfileLocks() }.getOrNull()
        }
        // If getProfiles throws, coroutineScope cancels the pending lock call and rethrows.
        profilesDeferred.await() to locksDeferred.await()
    }
}
