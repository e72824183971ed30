/*
 * A single function object that branches on a selector fixed at construction. Each branch casts
 * its argument to the type it expects and returns an id key, a GridItemSpan for a lazy grid, a
 * formatted value, or a mapped domain model. Passing an argument of the wrong type for the chosen
 * selector throws ClassCastException. Any selector outside 0–28 falls to the last branch, which
 * maps a channel-list detail DTO.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.alsario.phone.data.remote.dto.UnifiedSearchResponseDto
import com.alsario.phone.data.remote.dto.UserChannelListDetailDto
import com.alsario.phone.data.remote.dto.UserChannelListDto
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.domain.model.SectionRail
import com.alsario.phone.domain.model.SubscriptionPackage
import com.alsario.phone.domain.model.UnifiedSearchResult
import com.alsario.phone.domain.model.UserNotification
import kotlinx.coroutines.Job
import app.util.toContentItem
import app.util.toDomain as toUserChannelList
import app.util.toDomain as toUserChannelListDetail

internal class KidsGridSelector(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (selector) {
            0 -> (arg as KidsGroup).id
            1 -> (arg as ContentItem).id
            // Spans the whole row. For example, a maxLineSpan of 3 gives a span of 3.
            2 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            3 -> (arg as FavoriteItem).contentId
            4 -> GridItemSpan(2)
            5 -> (arg as Channel).id
            6 -> (arg as Channel).id
            7 -> (arg as ContentItem).id
            8 -> GridItemSpan(3)
            9 -> GridItemSpan(3)
            10 -> (arg as NewsArticle).id
            11 -> (arg as UserNotification).id
            12 -> (arg as SubscriptionPackage).id
            13 -> Unit
            14 -> (arg as ManagedProfile).id
            // 15 and 16 are the empty default callbacks of ProfileViewModel.selectProfile:
            // onRequiresPin takes the profile id and onResult the outcome, and both return Unit.
            15 -> (arg as Int).let { }
            16 -> (arg as Boolean).let { }
            // The prefixes keep keys distinct across kinds. A live channel and a movie that both
            // have id 7 become "live_7" and "movie_7".
            17 -> "live_" + (arg as SearchChannel).id
            18 -> "movie_" + (arg as ContentItem).id
            19 -> "series_" + (arg as ContentItem).id
            20 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            21 -> (arg as SectionRail).id
            22 -> Unit
            23 -> Unit
            // as? returns null instead of throwing when the argument is not a Job.
            24 -> arg as? Job
            25 -> arg
            // Gives two lowercase hex digits per byte: 10 becomes "0a", and -1 becomes "ff"
            // because the formatter treats the byte as unsigned.
            26 -> "%02x".format(arg as Byte)
            27 -> {
                val response = arg as UnifiedSearchResponseDto
                // A null list from the response is mapped as an empty one.
                val movies = (response.movies ?: emptyList()).map { it.toContentItem() }
                val series = (response.series ?: emptyList()).map { it.toContentItem() }
                // The numeric id becomes a string. The title falls back to name and then to an
                // empty string, and the image falls back from logoUrl to posterUrl to imageUrl.
                val live = (response.live ?: emptyList()).map { channel ->
                    SearchChannel(
                        channel.id.toString(),
                        channel.title ?: channel.name ?: "",
                        channel.logoUrl ?: channel.posterUrl ?: channel.imageUrl,
                        channel.channelCategory,
                        channel.premiumLocked,
                    )
                }
                // Server counts win; fall back to the sizes of the mapped lists
                UnifiedSearchResult(
                    movies,
                    series,
                    live,
                    response.counts?.movies ?: movies.size,
                    response.counts?.series ?: series.size,
                    response.counts?.live ?: live.size,
                )
            }
            // Selector 28 maps a list DTO. Every higher or negative selector reaches the else
            // branch.
            28 -> (arg as UserChannelListDto).toUserChannelList()
            else -> (arg as UserChannelListDetailDto).toUserChannelListDetail()
        }
    }
}
