/*
 * Gives the player the stream URL rewriter for the current session. The rules are fetched once,
 * through StreamUrlRewriteRules, from the remote UI config the first time current() runs (blocking
 * for at most 2 seconds), and the same rewriter is returned afterwards. A failed or timed-out fetch
 * leaves a rewriter with no rules.
 */
package com.alsario.phone.data.remote.config

import data.remote.api.ApiService
import javax.inject.Provider
import net.zalrorix.pin.StreamUrlRewriter

class StreamUrlRewriterCache(apiService: Provider<ApiService>) {
    /** Loads and keeps the rewriter; the ApiService is resolved only on the first fetch. */
    private val rewriteRules = StreamUrlRewriteRules(apiService)

    /** The cached rewriter, loading it on the first call. */
    fun current(): StreamUrlRewriter = rewriteRules.rewriterBlocking()
}
