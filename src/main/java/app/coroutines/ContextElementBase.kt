/*
 * Gives a context element a fixed key and routes all of its context operations to the shared
 * CoroutineContext.Element defaults, so a subclass only has to supply the key.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey

abstract class ContextElementBase(override val key: ContextKey<*>) : ContextElement {
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = super.fold(initial, operation) as R
    override fun <E : ContextElement> get(key: ContextKey<E>): E? = super.get(key) as E?
    override fun minusKey(key: ContextKey<*>): CoroutineContext = super.minusKey(key)
    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
