/*
 * Turns a list of JSON favorites into favorite items. Full content objects are mapped directly,
 * while bare ids and objects that fail to map are resolved concurrently through the repository.
 * Both groups are merged and deduplicated by favorite key.
 */
package com.alsario.phone.data.repository

import app.util.DtoMapper
import com.google.gson.JsonElement
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.domain.model.FavoriteItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.parseGroupedFavorites(elements: List<JsonElement>?, repository: UserRepositoryImpl, sourceKey: String): List<FavoriteItem> {
        if (elements.isNullOrEmpty()) return emptyList()
        val directItems = mutableListOf<FavoriteItem>()
        val needsResolution = mutableListOf<String>()

        elements.forEach { element ->
            val parsed = runCatching {
                if (!element.isJsonObject) return@runCatching null
                val dto = repository.gson.fromJson(element, ContentItemDto::class.java)
                val item = DtoMapper.toContentItemWithType(dto, null)
                // Directly mapped items get an empty addedAt value.
                FavoriteItem(
                    contentId = dto.id.toString(),
                    content = item,
                    addedAt = ""
                )
            }.getOrNull()

            if (parsed != null) {
                directItems += parsed
            } else {
                // Entries that are only ids are resolved separately
                val id = when {
                    element.isJsonPrimitive -> element.asString.takeIf { it.isNotBlank() }
                    element.isJsonObject -> {
                        val obj = element.asJsonObject
                        (obj.get("content_id")?.asString
                            ?: obj.get("id")?.asString)
                            ?.takeIf { it.isNotBlank() }
                    }
                    else -> null
                }
                if (!id.isNullOrBlank()) {
                    needsResolution += id
                }
            }
        }

        // Each distinct id is resolved once, and lookups that return null are dropped.
        val resolvedItems = needsResolution.distinct().map { contentId ->
            async { repository.resolveFavoriteById(contentId, sourceKey) }
        }.awaitAll().filterNotNull()

        // Resolved items come first, so when a resolved item and a directly mapped item share a
        // key, the resolved one is kept.
        return (resolvedItems + directItems).distinctBy { repository.favoriteKey(it) }
    }
