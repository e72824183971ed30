/*
 * Classifies API notification types case-insensitively after trimming; null or unrecognized values
 * become OTHER.
 */
package com.alsario.phone.domain.model

enum class NotificationKind {
    NEW_EPISODE,
    OTHER;

    companion object {
        fun fromApi(value: String?): NotificationKind = when (value?.trim()?.lowercase()) {
            "new_episode" -> NEW_EPISODE
            else -> OTHER
        }
    }
}
