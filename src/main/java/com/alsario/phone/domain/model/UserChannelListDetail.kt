/*
 * Pairs one user channel list with its entries as a single value.
 */
package com.alsario.phone.domain.model

data class UserChannelListDetail(
    val list: UserChannelList,
    val channels: List<UserChannelListEntry>,
)
