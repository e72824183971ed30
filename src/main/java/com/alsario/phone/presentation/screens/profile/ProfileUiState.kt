/*
 * Immutable snapshot of what the profile screen shows: account details, subscription and plan,
 * content source, devices, profiles with their unlocked ids, watch progress lists, plus loading,
 * logout, operation and error flags.
 */
package com.alsario.phone.presentation.screens.profile

import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.SubscriptionInfo

/**
 * No field has a default, so every construction supplies all eighteen values; the data-class
 * copy() is how one field changes.
 */
data class ProfileUiState(
    val isLoading: Boolean,
    val isLoggingOut: Boolean,
    val isLoggedOut: Boolean,
    val username: String,
    val email: String,
    val subscription: SubscriptionInfo?,
    val planName: String?,
    val maxDevices: Int,
    val isActive: Boolean,
    val contentSource: ContentSource,
    val devices: List<DeviceInfo>,
    val profiles: List<UserProfile>,
    val activeProfileId: Int,
    val unlockedProfileIds: Set<Int>,
    val isProfileOperationInProgress: Boolean,
    val continueWatching: List<ContinueWatchingItem>,
    val watchHistory: List<WatchHistoryItem>,
    val error: String?
)
