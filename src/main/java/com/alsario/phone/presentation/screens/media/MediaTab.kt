/*
 * The tabs of the media screen, in the order they are shown: movies, TV series, kids and anime.
 * Each carries the string resource of its label.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.R

enum class MediaTab(
    /** String resource of the tab's label. */
    val labelRes: Int,
) {
    MOVIES(R.string.media_tab_movies),
    SERIES(R.string.media_tab_tv_series),
    KIDS(R.string.media_tab_kids),
    ANIME(R.string.media_tab_anime),
}
