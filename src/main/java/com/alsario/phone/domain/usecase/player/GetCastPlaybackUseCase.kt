/*
 * Starts a Cast session and returns a result value instead of throwing. A success body is mapped
 * with the caller's source, an error body is decoded with Gson and classified with the status
 * code, and other exceptions are logged and become a generic failure.
 */
package com.alsario.phone.domain.usecase.player

import data.remote.api.ApiService

import com.google.gson.Gson
import com.alsario.phone.data.remote.dto.CastErrorDto
import com.alsario.phone.data.remote.dto.CastPlaybackRequestDto
import com.alsario.phone.domain.model.CastFailure
import com.alsario.phone.domain.model.CastMapping
import com.alsario.phone.domain.model.CastPlaybackResult

import java.util.concurrent.CancellationException

import timber.log.Timber

/** Requests a Cast playback session and maps the response to a [CastPlaybackResult]. */
class GetCastPlaybackUseCase(
    private val apiService: ApiService,
    private val gson: Gson
) {
    suspend operator fun invoke(
        linkId: Long,
        fileIdx: Long?,
        igdLinkId: Long?,
        source: String
    ): CastPlaybackResult {
        return try {
            val response = apiService.startCastPlayback(
                CastPlaybackRequestDto(linkId, fileIdx, igdLinkId)
            )
            if (response.isSuccessful) {
                val playback = CastMapping.toPlayback(response.body(), source)
                // A body that cannot be mapped counts as a generic failure even though the HTTP
                // call succeeded.
                if (playback != null) CastPlaybackResult.Ready(playback)
                else CastPlaybackResult.Failed(CastFailure.GENERIC)
            } else {
                // A missing or malformed error body becomes null here instead of throwing, leaving
                // the status code for classification.
                val errorDto = runCatching {
                    gson.fromJson(
                        response.errorBody()?.charStream(),
                        CastErrorDto::class.java
                    )
                }.getOrNull()
                CastPlaybackResult.Failed(CastMapping.failureFor(response.code(), errorDto))
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being turned into a
            // failure by the catch below.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Cast playback request failed")
            CastPlaybackResult.Failed(CastFailure.GENERIC)
        }
    }
}
