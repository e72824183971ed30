/*
 * Wraps the two ApiService playback-connection calls in Result. Any non-success status becomes an
 * ApiStatusException holding the status code and the raw error text, with an empty string when
 * there is none.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import app.util.toPlaybackConnections
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.domain.model.Result
import java.util.concurrent.CancellationException
import session.ConnectionLimitInfo

/**
 * Client for the active playback connections: lists them and stops one by id.
 * Errors return Result.Error, except CancellationException, which is rethrown.
 */
class PlaybackConnectionsRepository(
    private val apiService: ApiService,
) {
    suspend fun getConnections(): Result<ConnectionLimitInfo> = try {
        val response = apiService.getPlaybackConnections()
        val body = response.body()
        // A success status with a null body is also an Error. For a 200 with no body, errorBody is
        // null, so the result is ApiStatusException(200, "").
        if (response.isSuccessful && body != null) {
            Result.Success(body.toPlaybackConnections())
        } else {
            Result.Error(
                ApiStatusException(response.code(), response.errorBody()?.string().orEmpty())
            )
        }
    } catch (e: CancellationException) {
        // This catch must stay ahead of the generic one, because CancellationException is an
        // Exception and would otherwise be swallowed into Result.Error.
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }

    suspend fun stopConnection(id: Long): Result<Unit> = try {
        val response = apiService.stopConnection(id)
        // The response body is ignored; any success status counts as the connection being stopped.
        if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(
                ApiStatusException(response.code(), response.errorBody()?.string().orEmpty())
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }
}

/** The name the DI component builds this repository under (binding 59, DramaFeedViewModel's). */
typealias PlanRepositoryImpl = PlaybackConnectionsRepository
