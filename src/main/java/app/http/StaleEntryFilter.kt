/*
 * Marks a dedup entry stale once its age reaches the window. With now at 10000 and a window of
 * 3000, a value of 7000 is stale (age 3000) and 7001 is not.
 */
package app.http

import com.selvemex.kit.telemetry.PlaybackTelemetryClientConfig

/**
 * Predicate that is true for dedup map entries whose timestamp is at least the configured
 * window older than [now]. Captures `now` and the config once so the filter itself is pure.
 */
internal class StaleEntryFilter(
    private val now: Long,
    private val config: PlaybackTelemetryClientConfig,
) : (Map.Entry<String, Long>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, Long>): Boolean {
        return (now - entry.value) >= config.dedupWindowMillis
    }
}
