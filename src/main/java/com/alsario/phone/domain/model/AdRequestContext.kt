/*
 * Flags describing the viewer profile and content for an ad request; every field defaults to false
 * or null.
 */
package com.alsario.phone.domain.model

data class AdRequestContext(
    val isKidsProfile: Boolean = false,
    val isAdultContent: Boolean = false,
    val isLiveContent: Boolean = false,
    val contentType: String? = null,
)
