/*
 * Implements CoroutineContext operations for a context made of a single element, so each one works
 * on that element alone.
 */
package app.util

import app.coroutines.ContextFoldLambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineContexts {
    /**
     * With only one element, fold runs the operation exactly once, on initial and the element.
     */
    fun foldContext(
        context: CoroutineContext.Element,
        initial: Any?,
        operation: (Any?, CoroutineContext.Element) -> Any?
    ): Any? =
        operation(initial, context)

    fun getElement(context: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
        if (context.key == key) context else null

    /**
     * Removing the element's own key leaves the empty context; any other key leaves the element
     * unchanged.
     */
    fun minusKeyOf(context: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (context.key == key) EmptyCoroutineContext else context

    // Merges the other context into this element unless it is the empty context.
    fun plusContext(context: CoroutineContext.Element, other: CoroutineContext): CoroutineContext =
        if (other === EmptyCoroutineContext) context else other.fold(context, ContextFoldLambda(1))
}
