/*
 * Immutable value carrying a banner's text, image and destination fields; destinationType,
 * destinationId and destinationUrl default to null, so callers may omit them.
 */
package com.alsario.phone.domain.model

data class HeroBannerItem(
    val id: String,
    val kind: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val destination: String?,
    val destinationType: String? = null,
    val destinationId: Long? = null,
    val destinationUrl: String? = null,
)
