/*
 * Fetches subtitle text synchronously, returning the body string on success, or null after logging
 * the HTTP code.
 */
package com.alsario.phone.presentation.screens.player

import okhttp3.Request
import timber.log.Timber

internal fun PlayerViewModel.fetchSubtitleBody(request: Request.Builder): String? {
    // execute() blocks the calling thread and can throw, while use closes the response on every
    // path.
    return subtitleHttpClient.newCall(request.build()).execute().use { response ->
        if (response.isSuccessful) {
            response.body?.string()
        } else {
            Timber.w("Failed to fetch subtitle for Compose overlay: HTTP ${response.code}")
            null
        }
    }
}
