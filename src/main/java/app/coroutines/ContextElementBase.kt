/*
 * Gives a context element a fixed key and routes all of its context operations to the shared
 * ElementDefaults helpers, so a subclass only has to supply the key.
 */
package app.coroutines

import shared.ElementDefaults

abstract class ContextElementBase(override val key: ContextKey<*>) : ContextElement {
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = ElementDefaults.fold(this, initial, operation) as R
    override fun <E : ContextElement> get(key: ContextKey<E>): E? = ElementDefaults.get(this, key) as E?
    override fun minusKey(key: ContextKey<*>): CoroutineContext = ElementDefaults.minusKey(this, key)
    override fun plus(context: CoroutineContext): CoroutineContext = ElementDefaults.plus(this, context)
}
