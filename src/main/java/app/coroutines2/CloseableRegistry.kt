/*
 * Keeps AutoCloseable objects in a set guarded by lock; closeQuietly closes one and passes any
 * failure on to the caller.
 */
package app.coroutines2

class CloseableRegistry {
    private val closeables = mutableMapOf<Any, Any>()
    private val closeableSet = mutableSetOf<AutoCloseable>()
    private val lock = Object()
    @Volatile
    var isClosed: Boolean = false
        private set

    fun addCloseable(closeable: AutoCloseable) {
        // Once the registry is closed, a new closeable is closed at once rather than kept.
        if (isClosed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            // The set ignores a closeable that is already registered.
            closeableSet.add(closeable)
        }
    }

    companion object {
        // A failure while closing is rethrown wrapped in a RuntimeException.
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
