/*
 * Maps every theme to null, whatever the theme passed in.
 */
package com.alsario.phone.presentation.components.settings

import com.alsario.phone.domain.model.AppTheme

object ThemeItemsKey : Function1<AppTheme, Any?> {
    override fun invoke(theme: AppTheme): Any? =
        null
}
