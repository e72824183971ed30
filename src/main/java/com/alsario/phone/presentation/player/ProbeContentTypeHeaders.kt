/*
 * Probes a stream URL over HTTP to learn its manifest type. It sends a HEAD request with the
 * caller's user agent and headers, and falls back to a two-byte ranged GET if HEAD fails. The
 * final request URL and the Content-Type are then passed to guessManifestType. Every failure along
 * the way returns null.
 */
package com.alsario.phone.presentation.player

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class ProbeContentTypeHeaders(
    private val manager: ExoPlayerManager,
    private val url: String,
    private val headers: LinkedHashMap<String, String>,
    private val userAgent: String
) {
    suspend fun run(): Int? {
        var builder: Request.Builder
        try {
            builder = Request.Builder()
                .url(url)
                .addHeader("User-Agent", userAgent)
            for ((key, value) in headers) {
                // The userAgent parameter wins: a User-Agent entry in headers, in any letter case,
                // is skipped so the header is not sent twice.
                if (key.equals("User-Agent", ignoreCase = true)) {
                    continue
                }
                builder = builder.addHeader(key, value)
            }
        } catch (e: Exception) {
            return null
        }

        var response: Response
        try {
            // The calls run on OkHttp's dispatcher and are cancelled with the calling coroutine, so
            // the caller's timeout ends them; a failed cast or a network error returns null.
            val client: OkHttpClient = manager.dataSourceLazy.value as OkHttpClient
            val headRequest = builder.method("HEAD", null).build()
            response = client.newCall(headRequest).await()
            // Fall back to a two-byte ranged GET when HEAD is not successful.
            if (!response.isSuccessful) {
                response.close()
                // The same builder is reused, so the GET carries all the earlier headers;
                // bytes=0-1 asks for only the first two bytes.
                val rangedRequest = builder.method("GET", null)
                    .addHeader("Range", "bytes=0-1")
                    .build()
                response = client.newCall(rangedRequest).await()
            }
        } catch (e: Exception) {
            return null
        }

        return try {
            response.use {
                // use closes the response on every path, and an unsuccessful fallback response
                // also yields null.
                if (!it.isSuccessful) return@use null
                val finalUrl = it.request.url.toString()
                val contentType = it.header("Content-Type")
                manager.guessManifestType(finalUrl, contentType)
            }
        } catch (e: Exception) {
            null
        }
    }
}

/** Enqueues the call and suspends until its response; cancelling the coroutine cancels the call. */
private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) = continuation.resume(response) { response.close() }
    })
}
