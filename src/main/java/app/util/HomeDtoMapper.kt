/*
 * Maps the home-screen response DTO into the domain HomeLayout. Sections, hero banners, news and
 * featured channels are each converted element by element, so order and count are kept. News items
 * go through toNewsArticle, which normalises a blank image URL and a missing read flag.
 */
package app.util

import com.alsario.phone.data.remote.dto.ClientNewsItemDto
import com.alsario.phone.data.remote.dto.HomeResponseDto
import com.alsario.phone.domain.model.FeaturedChannelItem
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.domain.model.HomeLayout
import com.alsario.phone.domain.model.HomeSectionInfo
import com.alsario.phone.domain.model.NewsArticle

object HomeDtoMapper {
    fun toHomeLayout(dto: HomeResponseDto): HomeLayout {
        return HomeLayout(
            sections = dto.sections.map { HomeSectionInfo(it.id, it.kind, it.label, it.categoryId) },
            hero = dto.hero.map {
                // The arguments are positional, so this order must match the HeroBannerItem
                // constructor. Swapping two String fields would compile but put values in the
                // wrong fields.
                HeroBannerItem(
                    it.id, it.kind, it.title, it.subtitle, it.imageUrl,
                    it.buttonText, it.destination, it.destinationType, it.destinationId, it.destinationUrl,
                )
            },
            news = dto.news.map { toNewsArticle(it) },
            featuredChannels = dto.featuredChannels.map {
                // This is also positional, so the FeaturedChannelItem parameter order must stay in
                // step with these arguments.
                FeaturedChannelItem(it.id, it.mediaContentId, it.title, it.imageUrl, it.channelNumber, it.sortOrder)
            },
        )
    }

    /**
     * A blank imageUrl becomes null, so callers only need a null check. A missing isRead counts as
     * read (true), so such items are not shown as unread.
     */
    fun toNewsArticle(dto: ClientNewsItemDto): NewsArticle = NewsArticle(
        id = dto.id,
        category = dto.category,
        title = dto.title,
        body = dto.body,
        publishedAt = dto.publishedAt,
        imageUrl = dto.imageUrl?.takeIf { it.isNotBlank() },
        isRead = dto.isRead ?: true,
    )
}
