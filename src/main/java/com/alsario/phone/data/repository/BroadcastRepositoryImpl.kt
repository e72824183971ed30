/*
 * Loads broadcasts for a platform and maps each one to BroadcastInfo. When the request throws or
 * returns an error status, it returns an empty list instead of failing.
 */
package com.alsario.phone.data.repository

import app.util.toBroadcastInfo
import data.remote.api.ApiService
import com.alsario.phone.domain.model.BroadcastInfo
import app.domain.repository.BroadcastRepository
import timber.log.Timber

class BroadcastRepositoryImpl(apiService: ApiService) : BroadcastRepository {
    private val api = apiService

    override suspend fun getBroadcasts(platform: String): List<BroadcastInfo> {
        return try {
            val response = api.getBroadcasts(platform = platform)
            if (response.isSuccessful) {
                (response.body() ?: emptyList()).map { it.toBroadcastInfo() }
            } else {
                Timber.w("Failed to load broadcasts: ${response.message()}")
                emptyList()
            }
        } catch (e: Exception) {
            Timber.e(e, "Get broadcasts error")
            emptyList()
        }
    }
}
