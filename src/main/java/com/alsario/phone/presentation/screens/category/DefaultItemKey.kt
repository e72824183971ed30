/*
 * Supplies a key function that ignores its item and always returns null.
 */
package com.alsario.phone.presentation.screens.category

import com.alsario.phone.domain.model.ContentItem

private val defaultItemKey: (ContentItem) -> Any? = { null }
