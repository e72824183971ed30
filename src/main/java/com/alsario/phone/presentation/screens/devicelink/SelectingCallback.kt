/*
 * Adapts a one-argument callback so that it receives a value picked out of its argument, with the
 * selector number choosing how that value is taken. The argument must have the type its branch
 * casts to, or the cast throws ClassCastException.
 */
package com.alsario.phone.presentation.screens.devicelink

import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.WatchHistoryItem
import com.google.mlkit.vision.barcode.common.Barcode

class SelectingCallback(
    private val callback: (Any?) -> Unit,
    private val selector: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Selectors 5 and above all pass the contentId of a WatchHistoryItem.
        when (selector) {
            0 -> {
                (arg as List<*>).firstOrNull()?.let { entry ->
                    (entry as Barcode).rawValue?.let(callback)
                }
                return
            }
            1 -> {
                callback((arg as WatchHistoryItem).content)
                return
            }
            2 -> {
                callback((arg as ContentSection).categoryId)
                return
            }
            3 -> {
                callback((arg as ContentItem).id)
                return
            }
            4 -> {
                // Passes the argument through unchanged, but it must be a String.
                callback(arg as String)
                return
            }
            5 -> {
                callback((arg as WatchHistoryItem).contentId)
                return
            }
            else -> {
                callback((arg as WatchHistoryItem).contentId)
                return
            }
        }
    }
}
