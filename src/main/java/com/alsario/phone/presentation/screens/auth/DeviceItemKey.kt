/*
 * Supplies a lazy-list key lambda that always returns null for any index.
 */
package com.alsario.phone.presentation.screens.auth

internal val deviceItemKey: (Int) -> Any? = { null }
