/*
 * Resets the stored content source to internal.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Locale

private fun clearContentSourceEdit(preferences: MutablePreferences) {
    // Lowercased with Locale.US, the same form saved sources take.
    preferences[ContentSourceManager.contentSourceKey] = "INTERNAL".lowercase(Locale.US)
}
