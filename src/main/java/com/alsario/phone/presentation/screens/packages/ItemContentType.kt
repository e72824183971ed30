/*
 * Maps a list index to the content type of the package at that index; with NullItemKey, every
 * index yields null.
 */
package com.alsario.phone.presentation.screens.packages

import com.alsario.phone.domain.model.SubscriptionPackage

private class ItemContentType(
    private val contentType: NullItemKey,
    private val packages: List<SubscriptionPackage>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(packages[index])

}
