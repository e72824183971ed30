/*
 * Calls a suspend block directly on the current thread with the completion object as its
 * continuation. It then turns the raw return into one of three outcomes: a final value, a rethrown
 * exception, or the suspended marker. A thrown error is wrapped before the completion sees it, so
 * failures follow the same path as ordinary results.
 */
package app.util

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CompletedExceptionally
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import scope.Completion

/**
 * Runs [block] on [receiver] in the current thread with [completion] as its continuation.
 *
 * Returns the unboxed result, or [COROUTINE_SUSPENDED] if the block suspended or the completion
 * has to wait for its children.
 */
fun runUndispatched(completion: Completion, receiver: Completion, block: suspend Completion.() -> Unit): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<Completion, Continuation<*>, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }

    val fine = result != COROUTINE_SUSPENDED

    return if (fine) {
        when (val state = completion.afterResume(result)) {
            // When afterResume reports UNDECIDED, the completion is not finished yet, so the
            // caller gets the suspended marker instead of a value.
            BuildersKt.UNDECIDED -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> throw state.cause
            else -> BuildersKt.unboxState(state)
        }
    } else COROUTINE_SUSPENDED
}
