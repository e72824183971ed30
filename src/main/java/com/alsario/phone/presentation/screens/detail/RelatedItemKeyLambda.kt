/*
 * Key function that returns null for every item it is given.
 */
package com.alsario.phone.presentation.screens.detail

class RelatedItemKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
