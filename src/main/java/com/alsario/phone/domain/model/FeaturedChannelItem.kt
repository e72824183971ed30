/*
 * Describes one featured channel entry, linked to a media content id and ranked by sortOrder.
 */
package com.alsario.phone.domain.model

data class FeaturedChannelItem(
    val id: Long,
    val mediaContentId: Long,
    val title: String,
    val imageUrl: String?,
    val channelNumber: Long?,
    val sortOrder: Int
)
