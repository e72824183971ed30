package com.alsario.phone.presentation.screens.home

import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.WatchHistoryItem

/**
 * UI state data class for the Home screen.
 *
 * Contains all state needed to render the home screen including
 * loading states and content sections. Error state is exposed as
 * a message.
 */
data class HomeUiState(
    /** Indicates if main content is being loaded */
    val isLoading: Boolean,
    /** Indicates if refresh is in progress */
    val isRefreshing: Boolean,
    /** Featured content for the hero banner carousel */
    val featuredContent: List<ContentItem>,
    /** Content sections organized by category */
    val contentSections: List<ContentSection>,
    /** Continue watching items for resuming playback */
    val continueWatching: List<WatchHistoryItem>,
    /** Live channels shown on the home screen */
    val liveChannels: List<Channel>,
    /** Admin-configured hero banners for the home carousel. */
    val adminHeroBanners: List<HeroBannerItem>,
    /** News articles previewed on the home screen. */
    val newsPreview: List<NewsArticle>,
    /** Error message if load failed, otherwise null */
    val error: String?,
)
