package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.SearchResult

/**
 * Public text-search entry: runXui supplies the URL builder, and the catalog search does the work.
 */
internal suspend fun XtreamContentRepository.searchByText(query: String, page: Int, pageSize: Int): SearchResult {
    return runXui { k -> searchByTextCatalog(query, page, pageSize, k) }
}
