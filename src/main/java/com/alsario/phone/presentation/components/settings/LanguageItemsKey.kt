/*
 * Maps every language to null, whatever the language passed in.
 */
package com.alsario.phone.presentation.components.settings

import app.util2.LanguageManager

object LanguageItemsKey : Function1<LanguageManager.Language, Any?> {
    override fun invoke(language: LanguageManager.Language): Any? =
        null
}
