/*
 * Resolves the stream URL rewrite rules once per instance from the remote UI config. Each fetch
 * also overwrites the global DNS pin rules from that same response.
 */
package com.alsario.phone.data.remote.config

import data.remote.api.ApiService
import net.zalrorix.pin.PinnedDns
import net.zalrorix.pin.StreamUrlRewriter
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Lazily builds a [StreamUrlRewriter] from the stream URL rewrite rules in the UI config
 * and caches it. The first call blocks on the config fetch, bounded by a 2 second timeout;
 * a failed or timed-out fetch yields a rewriter with no rules.
 */
class StreamUrlRewriterCache(private val apiService: Provider<ApiService>) {

    @Volatile private var cache: StreamUrlRewriter? = null

    fun rewriterBlocking(): StreamUrlRewriter {
        cache?.let { return it }
        val rules = runBlocking {
            withTimeoutOrNull(2000L) {
                runCatching {
                    val config = apiService.get().getUiConfig().body()
                    // Also updates the DNS pin rules from the same config.
                    config?.let { PinnedDns.pinRules = it.dnsPinRules ?: emptyList() }
                    config?.streamUrlRewrites
                }.getOrNull()
            }
        }
        // Rereading the cache means a rewriter stored by a concurrent call during this fetch is
        // returned, and this call's result is discarded.
        return cache ?: StreamUrlRewriter(rules ?: emptyList()).also { cache = it }
    }
}
