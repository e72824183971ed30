/*
 * Replaces the content of watch history entries that lack both image and backdrop URLs with
 * details looked up by content id. Lookups run concurrently in the caller's scope and are awaited
 * together before the list is rebuilt.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.WatchHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.enrichWatchHistoryWithContentDetails(watchHistory: ArrayList<WatchHistoryItem>, repository: UserRepositoryImpl): List<WatchHistoryItem> {
        // Only the first entries are looked up, and only those without any artwork
        val MAX_ENRICH = 25
        val limited = watchHistory.take(MAX_ENRICH)
        // Duplicate content ids are looked up once, and the result is applied to every matching
        // entry within the limit.
        val needsEnrichment = limited.filter { item ->
            (item.content.imageUrl.isNullOrBlank()) && item.content.backdropUrl.isNullOrBlank()
        }.distinctBy { it.contentId }
        // With nothing to look up, the same list instance is returned unchanged.
        if (needsEnrichment.isEmpty()) return watchHistory

        val resolvedById = needsEnrichment.map { item ->
            async {
                val resolved = repository.resolveContentItemById(item.contentId)
                item.contentId to resolved
            }
        }.awaitAll().toMap()

        return watchHistory.mapIndexed { index, item ->
            if (index >= MAX_ENRICH) return@mapIndexed item
            // Entries whose id was not looked up, or whose lookup gave null, keep their current
            // content.
            val resolved = resolvedById[item.contentId] ?: return@mapIndexed item
            item.copy(content = resolved)
        }
    }
