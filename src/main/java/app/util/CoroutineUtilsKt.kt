/*
 * Thin wrappers over the kotlin.coroutines intrinsics for creating, intercepting and starting
 * coroutines without dispatcher interception at start.
 */
package app.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation

fun Continuation<*>.createCoroutineFrom(
    completion: Continuation<Any?>,
    block: suspend Continuation<*>.() -> Any?
): Continuation<Unit> {
    // The receiver continuation becomes the block's receiver. The returned continuation does not
    // run until it is resumed.
    return block.createCoroutineUnintercepted(this, completion)
}

fun Continuation<Any?>.intercepted(): Continuation<Any?> {
    return interceptedContinuation()
}

fun (suspend Any?.() -> Any?).callSuspendAndAwait(receiver: Any?, completion: Continuation<Any?>): Any? {
    // Returns COROUTINE_SUSPENDED if the block suspends, and the completion is resumed later.
    // Otherwise the block's result comes back directly.
    return startCoroutineUninterceptedOrReturn(receiver, completion)
}
