/*
 * Describes one audio track by its renderer, group and track indices, and derives a display name
 * and English or Spanish checks from its language text.
 */
package com.alsario.phone.domain.model

import java.text.Normalizer

data class AudioTrack(
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val language: String,  // Language code (e.g., "en", "es")
    val label: String,     // Human-readable label
    val isSelected: Boolean = false
) {
    val displayName: String
        get() = when {
            // A label that only repeats the language code adds nothing, so the code is mapped to a
            // language name instead.
            label.isNotBlank() && label != language -> label
            else -> getLanguageDisplayName(language)
        }

    private fun getLanguageDisplayName(languageCode: String): String {
        // Two- and three-letter codes both match, in any case; an unknown code falls back to
        // uppercase, so "ja" becomes "JA".
        return when (languageCode.lowercase()) {
            "en", "eng" -> "English"
            "es", "spa" -> "Spanish"
            "fr", "fra" -> "French"
            "de", "ger" -> "German"
            "it", "ita" -> "Italian"
            "pt", "por" -> "Portuguese"
            else -> languageCode.uppercase()
        }
    }

    val isEnglish: Boolean
        get() = language.lowercase() in listOf("en", "eng", "english")

    // Lowercased, accent-stripped language text so "Español" matches "espanol"
    val isSpanish: Boolean
        get() {
            val lower = language.lowercase()
            val decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD)
            // NFD splits "ñ" into "n" plus a combining tilde, and \p{M} then removes the tilde.
            val stripped = decomposed.replace(Regex("\\p{M}+"), "")
            return stripped in listOf("es", "spa", "spanish", "espanol")
        }
}
