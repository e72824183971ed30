/*
 * A stateless function object, shared through INSTANCE, that IndexedItemKey holds alongside its
 * item list.
 */
package com.alsario.phone.presentation.screens.profile

// Default content type for grid items: every item yields null.
class NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullItemKey()
    }
}
