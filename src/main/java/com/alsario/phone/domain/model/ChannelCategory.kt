/*
 * Groups a list of channels under a category identifier and name.
 */
package com.alsario.phone.domain.model

data class ChannelCategory(
    val id: String,
    val name: String,
    val channels: List<Channel>
)
