/*
 * Runs ProbeContentTypeHeaders under a 5 second limit and returns null on timeout, just as the
 * probe does on failure.
 */
package com.alsario.phone.presentation.player

internal class ProbeContentTypeWithTimeout(
    private val manager: ExoPlayerManager,
    private val url: String,
    private val headers: LinkedHashMap<String, String>,
    private val userAgent: String
) {
    suspend fun run(): Int? {
        val probe = ProbeContentTypeHeaders(manager, url, headers, userAgent)
        return kotlinx.coroutines.withTimeoutOrNull<Int?>(5000L) {
            probe.run()
        }
    }
}
