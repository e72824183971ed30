/*
 * Polls the broadcast repository and publishes the broadcasts that have not been dismissed. start
 * runs one loop that fills _broadcasts. visibleBroadcasts combines that list with the stored
 * dismissed ids. Calling dismiss writes an id to the store, which flows back through the combine
 * and hides the broadcast.
 */
package com.alsario.phone.presentation.broadcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.BroadcastRepository
import com.alsario.phone.data.local.datastore.BroadcastDismissDataStore
import com.alsario.phone.domain.model.BroadcastInfo
import com.alsario.phone.domain.model.BroadcastLevel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class BroadcastViewModel @Inject constructor(
    private val repository: BroadcastRepository,
    private val dismissStore: BroadcastDismissDataStore,
) : ViewModel() {

    /**
     * Holds the last successful fetch; a failed fetch leaves the previous list in place.
     */
    private val _broadcasts = MutableStateFlow<List<BroadcastInfo>>(emptyList())

    // Critical broadcasts stay visible even after being dismissed.
    val visibleBroadcasts: StateFlow<List<BroadcastInfo>> = combine(
        _broadcasts,
        dismissStore.dismissedIdsFlow,
    ) { broadcasts, dismissed ->
        broadcasts.filterNot { it.level != BroadcastLevel.CRITICAL && dismissed.contains(it.id.toString()) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Prevents a second polling loop; it is never reset.
     */
    private var started = false

    fun dismiss(id: Long) {
        viewModelScope.launch {
            // Ids are stored as strings to match the toString comparison in visibleBroadcasts.
            dismissStore.dismiss(id.toString())
        }
    }

    fun start(platform: String) {
        if (started) return
        started = true
        viewModelScope.launch {
            val regularPollMs = 15 * 60 * 1_000L
            val errorRetryMs = 60 * 1_000L
            while (isActive) {
                // runCatching keeps a failing fetch from ending the loop.
                val result = runCatching { repository.getBroadcasts(platform) }
                // A success with an empty list clears the banners.
                result.getOrNull()?.let { _broadcasts.value = it }
                // After a success the loop waits 900000 ms (15 minutes); after a failure it
                // retries in 60000 ms.
                delay(if (result.isSuccess) regularPollMs else errorRetryMs)
            }
        }
    }
}
