/*
 * Timber helpers that tag each message with the receiver's runtime simple class name.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

fun Any.logDebug(message: String) {
    Timber.tag(javaClass.simpleName).d(message)
}

fun CoroutineScope.logError(message: String, e: Throwable?) {
    Timber.tag(javaClass.simpleName).e(e, message)
}
