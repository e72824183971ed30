/*
 * Turns each value from an upstream flow into a typed value, chosen by kind, and passes it to
 * downstream. Kind 0 reads the playing flag from a PlayerUiState. Kinds 1 to 9 each read one key
 * from a Preferences snapshot and use a fixed fallback when that key is missing. Any other kind
 * only drops nulls. Each branch casts the value to its expected type, so pairing a kind with the
 * wrong upstream type throws ClassCastException on the first value.
 */
package com.alsario.phone.presentation.screens.player

import androidx.datastore.preferences.core.Preferences
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.domain.model.ContentSource
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Maps the values of local state and preference flows, selected by [kind].
 */
internal class MappingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Called once per upstream value, it suspends until downstream has taken the mapped value, so
     * downstream's pace also holds back the upstream.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PlayerUiState
                downstream.emit(state.isPlaying)
            }
            1 -> {
                val preferences = value as Preferences
                // Only a stored value equal to "xui" ignoring case maps to XUI. A missing key, any
                // other text or padded text such as " xui" maps to INTERNAL. Locale.US keeps the
                // lowercasing the same under any device locale.
                downstream.emit(
                    when (preferences[ContentSourceManager.contentSourceKey]
                        ?.lowercase(Locale.US)) {
                        "xui" -> ContentSource.XUI
                        else -> ContentSource.INTERNAL
                    },
                )
            }
            2 -> {
                val preferences = value as Preferences
                // With no stored active profile id, profile 1 is emitted.
                downstream.emit(preferences[ProfileStateManager.activeProfileIdKey] ?: 1)
            }
            3 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[TokenManager.DEVICE_REGISTERED_KEY] ?: false)
            }
            4 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[UserPreferencesManager.AUTOPLAY_KEY] ?: true)
            }
            5 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[UserPreferencesManager.FIRST_RUN_SETUP_COMPLETED_KEY] ?: false)
            }
            6 -> {
                val preferences = value as Preferences
                // With no stored language, "es" is emitted, so collectors always receive a
                // non-null string.
                downstream.emit(preferences[UserPreferencesManager.LANGUAGE_KEY] ?: "es")
            }
            7 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[UserPreferencesManager.LIVE_TV_PLAYBACK_MODE_KEY] ?: "classic")
            }
            8 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[UserPreferencesManager.QUALITY_KEY] ?: "auto")
            }
            9 -> {
                val preferences = value as Preferences
                downstream.emit(preferences[UserPreferencesManager.SUBTITLES_ENABLED_KEY] ?: false)
            }
            else -> {
                // Passes on only non-null values.
                if (value != null) downstream.emit(value)
            }
        }
    }
}
