/*
 * Returns null for every index within the stored theme list.
 */
package com.alsario.phone.presentation.components.settings

import com.alsario.phone.domain.model.AppTheme
import java.util.ArrayList

class ThemeItemsContentType(
    private val `$key`: ThemeItemsKey,
    private val `$this_items`: ArrayList<AppTheme>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here, before null is returned.
        val theme = `$this_items`[index]
        return null
    }
}
