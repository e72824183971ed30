/*
 * Ad formats, each paired with a string key, and a lookup from a key back to its format.
 */
package com.alsario.phone.domain.model

/** Ad formats with their server keys. */
enum class AdFormat(val key: String) {
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    VAST_VIDEO("vast_video"),
    HOUSE_FULLSCREEN("house_fullscreen"),
    BANNER("banner");

    companion object {
        /**
         * Matches the key exactly and case-sensitively; an unknown key gives null.
         */
        fun fromKey(key: String): AdFormat? =
            entries.firstOrNull { it.key == key }
    }
}
