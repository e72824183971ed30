/*
 * Wraps a coroutine context as a closeable scope: close cancels the context's Job, and does
 * nothing if the context has none.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun close() {
        val job = coroutineContext[Job]
        job?.cancel(null)
    }
}
