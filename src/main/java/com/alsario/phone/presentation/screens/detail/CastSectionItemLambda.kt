/*
 * Maps a lazy-list index to a key by passing cast[index] to keyFn.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.CastMember

class CastSectionItemLambda(
    private val cast: List<CastMember>,
    private val keyFn: CastSectionKeyLambda,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside cast throws IndexOutOfBoundsException.
        return keyFn(cast[index])
    }
}
