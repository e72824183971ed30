/*
 * Wraps PostRollRules as a predicate over ad placements, returning true exactly when the rules
 * classify a placement as display format.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.domain.model.AdPlacement
import com.alsario.phone.domain.model.PostRollRules

internal class PostRollFormatCheck(
    private val rules: PostRollRules,
) : (AdPlacement) -> Boolean {
    override fun invoke(placement: AdPlacement): Boolean {
        return rules.isDisplayFormat(placement)
    }
}
