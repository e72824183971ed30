/*
 * Immutable news screen state: the loading flag, the articles loaded so far and the localized
 * error text of the last failed load.
 */
package com.alsario.phone.presentation.screens.news

import com.alsario.phone.domain.model.NewsArticle

data class NewsUiState(
    val isLoading: Boolean,
    /** The articles of the last successful load, with their read flags. */
    val articles: List<NewsArticle>,
    /** Shown while set; null when the last load succeeded or a retry is running. */
    val error: String?
)
