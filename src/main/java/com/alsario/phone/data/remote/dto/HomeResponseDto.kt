/*
 * Gson fills these four home-screen lists from JSON, mapping the snake_case key featured_channels
 * to the property featuredChannels.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class HomeResponseDto(
    @SerializedName("sections")
    val sections: List<HomeSectionPayloadDto>,
    @SerializedName("hero")
    val hero: List<HeroBannerItemDto>,
    @SerializedName("news")
    val news: List<ClientNewsItemDto>,
    @SerializedName("featured_channels")
    val featuredChannels: List<FeaturedChannelDto>
)
