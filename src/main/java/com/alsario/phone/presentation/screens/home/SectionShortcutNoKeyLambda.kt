package com.alsario.phone.presentation.screens.home

/**
 * Stateless provider that returns null for every index.
 */
internal object SectionShortcutNoKeyLambda : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
