/*
 * Key function that returns null for any item it receives.
 */
package com.alsario.phone.presentation.screens.detail

class CastSectionKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
