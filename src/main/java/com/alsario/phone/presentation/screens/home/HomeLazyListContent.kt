/*
 * Turns one HomeUiState snapshot into the ordered items of the home screen's lazy list and wires
 * each section to the callbacks given to the constructor. The class is itself a (LazyListScope) ->
 * Unit, so an instance can be passed straight to a lazy list as its content. The state is fixed at
 * construction, so showing a new state takes a new instance.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.util.NavigationTarget

/**
 * Контент LazyColumn экрана Главная: порядок секций и колбэки, которые им передаются.
 */
internal class HomeLazyListContent(
    private val uiState: HomeUiState,
    private val adminHeroBanner: (NavigationTarget) -> Unit,
    private val heroBanner: (HomeFeaturedContent) -> Unit,
    private val heroBannerDetails: (ContentItem) -> Unit,
    private val continueWatchingHeader: (ContentItem) -> Unit,
    private val heroBannerOverlay: (HomeFeaturedContent) -> Unit,
    private val newsPreviewLimit: Int,
    private val newsPreviewOnClick: () -> Unit,
    private val shortcutsContent: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Админский баннер имеет приоритет над обычным hero-баннером.
            if (uiState.adminHeroBanners.isNotEmpty()) {
                item(key = "admin_hero_banner") {
                    HomeListSectionItem(uiState, adminHeroBanner)
                }
            } else if (uiState.featuredContent.isNotEmpty()) {
                item(key = "hero_banner") {
                    HomeTakeFiveItem(
                        uiState,
                        heroBanner,
                        heroBannerDetails,
                        continueWatchingHeader,
                        heroBannerOverlay,
                    )
                }
            }

            if (uiState.newsPreview.isNotEmpty()) {
                item(key = "news_preview") {
                    HomeCarouselItem(
                        uiState = uiState,
                        previewLimit = newsPreviewLimit,
                        previewOnClick = newsPreviewOnClick,
                    )
                }
            }

            if (uiState.continueWatching.isNotEmpty()) {
                item(key = "continue_watching") {
                    HomeRowItem(uiState, continueWatchingHeader)
                }
            }

            // The shortcuts item depends on contentSections rather than on a list of its own, so
            // it disappears whenever there are no sections.
            if (uiState.contentSections.isNotEmpty()) {
                item(key = "section_shortcuts") {
                    com.alsario.phone.presentation.screens.home.ComposeItemLambda(shortcutsContent)
                }
            }

            // Section keys come from section.id. They must be unique and must not equal any fixed
            // key above, because duplicate keys in one lazy list make Compose throw.
            itemsIndexed(
                items = uiState.contentSections,
                key = { _, section -> section.id },
            ) { index, section ->
                HomeSectionCarousel(
                    title = section.title,
                    rows = section.items,
                    heroBannerDetails = heroBannerDetails,
                    shortcutsContent = shortcutsContent,
                )
            }

            // The footer is always added last, so an empty state still yields one item. For
            // example, no admin banners, two featured items, no news, three items to continue
            // watching and two sections give hero_banner, continue_watching, section_shortcuts,
            // two section items and the footer, six items in all.
            item(content = HomeComposableLambdas.footerItem)
        }
    }
}
