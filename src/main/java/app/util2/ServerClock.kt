/*
 * Gives server-aligned time as device epoch seconds, truncated, plus a shared atomic offset.
 */
package app.util2

import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

object ServerClock {
    /** Seconds added to the device clock. */
    val offsetSeconds = AtomicLong(0L)

    fun now(): Instant =
        Instant.ofEpochSecond(System.currentTimeMillis() / 1000 + offsetSeconds.get())
}
