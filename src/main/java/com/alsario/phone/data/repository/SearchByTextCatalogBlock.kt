/*
 * Searches the catalog by slugifying the query and every catalog title, keeps the titles whose
 * slug contains the query slug, and pages the matches with paginate. Matching therefore ignores
 * whatever slugify normalises away. The whole catalog is loaded and filtered in memory on each
 * call.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.SearchResult
import app.xtream.XtreamUrlBuilder

internal suspend fun XtreamContentRepository.searchByTextCatalog(
    query: String,
    page: Int,
    pageSize: Int,
    k: XtreamUrlBuilder
): SearchResult {
    val normalizedQuery = slugify(query)
    val contentPage = paginate(
        loadSearchCatalog(k).filter { item -> slugify(item.title).contains(normalizedQuery) },
        page,
        pageSize
    )
    return SearchResult(contentPage.content, contentPage.pagination, null)
}
