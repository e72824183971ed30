/*
 * Routes a value to one of three targets picked by kind: a wrapped Listener, a Subscriber given a
 * StatusCode, or every Listener waiting under a String key in RequestRegistry.PENDING. The keyed
 * path removes the waiter list while holding RequestRegistry.LOCK and only then notifies, so a
 * second dispatch for the same key finds nothing.
 */
package app.callback

import listener.Listener
import request.RequestRegistry
import request.StatusCode
import subscriber.Subscriber

class CallbackDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : Listener {

    /**
     * The no-argument form starts in listener mode with no target, so target must be assigned
     * before accept or accept throws.
     */
    constructor() : this(null, K_LISTENER)

    override fun accept(value: Any?) {
        when (kind) {
            K_LISTENER -> {
                val delegate = (target as Listener?) ?: throw NullPointerException("Listener is not set.")
                delegate.accept(value)
            }
            // A missing status is replaced by a status with code -3.
            K_SINGLE -> (target as Subscriber).onResult(value as StatusCode? ?: StatusCode(-3))
            else -> {
                val status = value as StatusCode?
                val key = target as String
                // Takes the waiters for this key out of the registry under its lock, then notifies them outside it.
                val waiters = synchronized(RequestRegistry.LOCK) {
                    val pending = RequestRegistry.PENDING
                    // A key with no pending list ends the call without notifying anyone.
                    val list = pending[key] as ArrayList<*>? ?: return
                    pending.remove(key)
                    list
                }
                var i = 0
                while (i < waiters.size) {
                    (waiters[i] as Listener).accept(status)
                    i++
                }
            }
        }
    }

    private companion object {
        const val K_LISTENER = 0
        const val K_SINGLE = 1
    }
}
