/*
 * Decides once per instance whether Google Cast can be used, and caches either the shared
 * CastContext or null. castContextOrNull returns early without locking once the volatile resolved
 * flag is set. Otherwise it re-checks under the mutex, so concurrent callers share a single
 * resolve. resolve requires Play Services to report SUCCESS and the device not to be a TV or
 * leanback device. It then waits a bounded time for the asynchronous shared-instance task. Any
 * failure, timeout or thrown error ends as null, and null is cached like a success, so later calls
 * never retry.
 */
package com.alsario.phone.presentation.cast

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * Availability of Google Cast (GMS), resolved once and cached.
 *
 * Every resolve attempt is capped at [CAST_RESOLVE_TIMEOUT_MS], and Cast is treated as
 * unavailable if it can't resolve in time or fails to resolve.
 */
class CastAvailability(private val context: Context) {

    private val mutex = Mutex()

    @Volatile
    private var resolved = false

    @Volatile
    private var castContext: CastContext? = null

    /** Resolves the [CastContext] once (bounded by a timeout). */
    suspend fun castContextOrNull(): CastContext? {
        if (resolved) return castContext
        return mutex.withLock {
            // Second check under the lock: a caller that waited on the mutex returns the value the
            // first caller stored instead of resolving again.
            if (resolved) castContext else resolve()
        }
    }

    private suspend fun resolve(): CastContext? {
        val playServicesAvailable = runCatching {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }.getOrDefault(false)

        // Cast is disabled on TV / leanback devices
        val isTv = runCatching {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        }.getOrDefault(false)

        val ctx = if (playServicesAvailable && !isTv) {
            val executor = Executors.newSingleThreadExecutor()
            try {
                // A timeout yields null rather than throwing, so an unfinished task is treated
                // like an unsuccessful one.
                withTimeoutOrNull(CAST_RESOLVE_TIMEOUT_MS) {
                    suspendCancellableCoroutine<CastContext?> { continuation ->
                        CastContext.getSharedInstance(context, executor)
                            .addOnCompleteListener { task ->
                                continuation.resume(if (task.isSuccessful) task.result else null)
                            }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.w(e, "Cast unavailable")
                null
            } finally {
                executor.shutdown()
            }
        } else null

        castContext =
            if (playServicesAvailable && !isTv && ctx != null) ctx else null
        // Set after castContext, so a reader on the lock-free path that sees resolved as true also
        // sees the stored context.
        resolved = true
        return castContext
    }

    private companion object {
        const val CAST_RESOLVE_TIMEOUT_MS = 5_000L
    }
}
