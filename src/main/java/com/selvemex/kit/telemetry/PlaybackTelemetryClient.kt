/*
 * Sends playback error reports off the caller's thread and drops repeats. submit builds a key from
 * the error code and the three ids, adding the message only when every id is null. It checks that
 * key against recentKeys under the instance lock, then queues the report as a SubmitTask.
 * recentKeys is insertion-ordered and maps each key to the time it was first seen. The executor
 * lives in the companion, so all instances share one thread and reports run in submission order.
 */
package com.selvemex.kit.telemetry

import app.http.HttpClient
import app.http.HttpGateway
import app.http.PlaybackErrorReport
import app.http.StaleEntryFilter

import app.player.PlayerProviderLambda

import session.APIProvider
import session.NamedThreadFactory

import tasks.SubmitTask

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Submits [PlaybackErrorReport]s on a single background thread.
 *
 * Reports not flagged [PlaybackErrorReport.userReported] are throttled: a key that is still
 * remembered is dropped, stale keys are pruned with [StaleEntryFilter], and at most
 * [MAX_ENTRIES] keys are kept.
 */
class PlaybackTelemetryClient(
    val transport: APIProvider,
    val httpClient: PlayerProviderLambda,
) {
    val policy: HttpClient = HttpGateway.facade
    private val executor: Executor = EXECUTOR
    private val clock: () -> Long = System::currentTimeMillis
    val dedupWindowMillis: Long = 600000L
    private val recentKeys = LinkedHashMap<String, Long>()

    /** Submits one report, subject to the dedup throttle unless it is [PlaybackErrorReport.userReported]. */
    fun submit(report: PlaybackErrorReport) {
        // A userReported report short-circuits here, so it neither checks nor records a key.
        val allowed = report.userReported || synchronized(this) {
            val now = clock()
            val ids = listOf(report.contentId, report.episodeId, report.streamId)
            // The message only takes part in the key when no id is known.
            val messageKey = if (ids.any { it != null }) {
                null
            } else {
                report.message?.let { it.substringBefore(" | ").take(120) }
            }
            val key = (ids + report.errorCode + messageKey).joinToString("|")
            // Pruning happens before the lookup, so a key that has expired counts as new and is
            // sent again.
            recentKeys.entries.removeAll(StaleEntryFilter(now, this))
            if (recentKeys.containsKey(key)) {
                false
            } else {
                // Suppose 256 keys are stored. The earliest inserted key is removed before the new
                // one goes in, so the size stays at 256. A key that is already present is never
                // re-put, so the first key is always the oldest.
                if (recentKeys.size >= MAX_ENTRIES) recentKeys.remove(recentKeys.keys.first())
                recentKeys[key] = now
                true
            }
        }
        if (!allowed) return
        // The executor is single-threaded, so a slow submission delays every report queued after
        // it.
        executor.execute(SubmitTask(this, report, 11))
    }

    companion object {
        private const val MAX_ENTRIES = 256

        private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
    }
}
