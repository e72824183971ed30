/*
 * Describes one channel within a user list; imageUrl may be absent.
 */
package com.alsario.phone.domain.model

data class UserChannelListEntry(
    val mediaContentId: Long,
    val title: String,
    val imageUrl: String?,
    val sortOrder: Int,
)
