/*
 * Networks that can serve a creative; fromKey needs an exact, case-sensitive key match and
 * otherwise returns null.
 */
package com.alsario.phone.domain.model

/** Which ad network serves the creative. */
enum class AdNetwork(val key: String) {
    ADMOB("admob"),
    IMA("ima"),
    HOUSE("house");

    companion object {
        fun fromKey(key: String): AdNetwork? =
            entries.firstOrNull { it.key == key }
    }
}
