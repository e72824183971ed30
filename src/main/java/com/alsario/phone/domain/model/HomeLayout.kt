/*
 * Groups sections, hero banners, news and featured channels into one immutable value.
 */
package com.alsario.phone.domain.model

data class HomeLayout(
    val sections: List<HomeSectionInfo>,
    val hero: List<HeroBannerItem>,
    val news: List<NewsArticle>,
    val featuredChannels: List<FeaturedChannelItem>,
)
