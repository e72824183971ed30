/*
 * Turns a per-package key selector into a lookup by list index, applying keySelector to the
 * package at that index.
 */
package com.alsario.phone.presentation.screens.packages

import com.alsario.phone.domain.model.SubscriptionPackage
import com.alsario.phone.presentation.screens.kids.KidsGridSelector

private class ItemKeyFunction(
    private val packages: List<SubscriptionPackage>,
    private val keySelector: KidsGridSelector,
) : (Int) -> Any? {

    /**
     * An index outside packages throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = keySelector(packages[index])

}
