/*
 * Profile settings with derived primary and lock flags and a display-name fallback for blank
 * names.
 */
package com.alsario.phone.domain.model

data class ManagedProfile(
    val id: Int,
    val name: String,
    val avatarColorHex: String,
    val usesPrimaryAddons: Boolean = false,
    val usesPrimaryPlugins: Boolean = false,
    val avatarId: String? = null,
    val pinEnabled: Boolean = false,
    val pinLockedUntil: String? = null,
    val isKids: Boolean = false,
    val adultPinEnabled: Boolean = false,
    val playbackPrefs: PlaybackPreferences? = null
) {
    /**
     * Primary status depends only on id 1.
     */
    val isPrimary: Boolean get() = id == 1
    /**
     * Ignores pinLockedUntil; only pinEnabled counts.
     */
    val isLocked: Boolean get() = pinEnabled

    fun normalizedName(): String {
        val trimmed = name.trim()
        // Blank names fall back to the id, e.g. "  " with id 3 gives "Profile 3".
        return if (trimmed.isBlank()) "Profile $id" else trimmed
    }
}
