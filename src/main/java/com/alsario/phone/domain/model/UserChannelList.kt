/*
 * Describes a named channel list with its sort position and channel count.
 */
package com.alsario.phone.domain.model

data class UserChannelList(
    val id: Long,
    val name: String,
    val sortOrder: Int,
    val channelCount: Long
)
