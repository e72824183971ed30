/*
 * Immutable snapshot of what the profile screen shows: account details, subscription and plan,
 * content source, devices, profiles with their unlocked ids, watch progress lists, plus loading,
 * logout, operation and error flags.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.DeviceInfo
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.SubscriptionInfo
import com.alsario.phone.domain.model.WatchHistoryItem

/**
 * Every field has a default, the state before the first load, so ProfileUiState() starts the
 * screen; the data-class copy() is how one field changes.
 */
data class ProfileUiState(
    val isLoading: Boolean = false,
    val isLoggingOut: Boolean = false,
    val isLoggedOut: Boolean = false,
    val username: String = "",
    val email: String = "",
    val subscription: SubscriptionInfo? = null,
    val planName: String? = null,
    val maxDevices: Int = 3,
    val isActive: Boolean = false,
    val contentSource: ContentSource = ContentSource.INTERNAL,
    val devices: List<DeviceInfo> = emptyList(),
    val profiles: List<ManagedProfile> = emptyList(),
    val activeProfileId: Int = 1,
    val unlockedProfileIds: Set<Int> = emptySet(),
    val isProfileOperationInProgress: Boolean = false,
    val continueWatching: List<WatchHistoryItem> = emptyList(),
    val watchHistory: List<WatchHistoryItem> = emptyList(),
    val error: String? = null
)
