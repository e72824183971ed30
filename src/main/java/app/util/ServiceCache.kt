/*
 * Keeps one lazily created shared P3.h and looks up entries in it by a key wrapped with Q3.d7_2.
 * It also forwards mark-read calls with default arguments.
 */
package app.util

import app.domain.repository.NotificationsRepository
import com.google.android.gms.internal.mlkit_vision_barcode.n_2

object ServiceCache {
    var instance: P3.h? = null

    @Synchronized
    fun getCachedInstance(key: String): n_2 {
        // Bits 0 and 1 mark enableFirelog and firelogEventType as set
        val flags = (0 or 1 or 2).toByte()
        // Both required bits must be set, and 0 or 1 or 2 equals 3, so the lookup path runs.
        if (flags.toInt() == 3) {
            val cacheKey = Q3.d7_2(key, 1)
            // The block locks the class object, so instance is created at most once and then
            // reused for every later key. The result is cast to n_2, and that cast throws if the
            // stored type differs.
            return synchronized(ServiceCache::class.java) {
                if (instance == null) {
                    instance = P3.h(1)
                }
                instance!!.c(cacheKey) as n_2
            }
        }
        val missing = StringBuilder()
        if ((flags.toInt() and 1) == 0) {
            missing.append(" enableFirelog")
        }
        if ((flags.toInt() and 2) == 0) {
            missing.append(" firelogEventType")
        }
        throw IllegalStateException("Missing required properties:" + missing.toString())
    }

    /**
     * With the defaults, ids is null and read is false. The call and any exception pass straight
     * through to markRead.
     */
    suspend fun fetchWithDefaults(service: NotificationsRepository, ids: List<String>? = null, read: Boolean = false) =
        service.markRead(ids, read)
}
