/*
 * Writes the chosen content source into preferences as its lowercased enum name.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.alsario.phone.domain.model.ContentSource
import java.util.Locale

private fun saveContentSourceEdit(preferences: MutablePreferences, source: ContentSource) {
    // Locale.US keeps the casing fixed in every locale, so XUI is stored as xui.
    preferences[ContentSourceManager.contentSourceKey] = source.name.lowercase(Locale.US)
}
