/*
 * Lists what a tier allows: maximum profiles, offline downloads and personal channel lists.
 */
package com.alsario.phone.domain.model

data class TierEntitlements(
    val tier: String,
    val maxProfiles: Int,
    val offlineDownloadsEnabled: Boolean,
    val personalChannelListsEnabled: Boolean
)
