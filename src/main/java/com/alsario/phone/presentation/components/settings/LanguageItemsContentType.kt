/*
 * Returns null for every index within the stored language list.
 */
package com.alsario.phone.presentation.components.settings

import app.util2.LanguageManager

class LanguageItemsContentType(
    private val `$key`: LanguageItemsKey,
    private val `$this_items`: List<LanguageManager.Language>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here, before null is returned.
        val language = `$this_items`[index]
        return null
    }
}
