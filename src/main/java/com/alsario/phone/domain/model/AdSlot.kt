/*
 * Lists the ad slots and resolves a slot from its string key.
 */
package com.alsario.phone.domain.model

/** Ad insertion points, each identified by a string key. */
enum class AdSlot(val key: String) {
    APP_OPEN("app_open"),
    PRE_ROLL("pre_roll"),
    MID_ROLL("mid_roll"),
    PLAYER_EXIT("player_exit"),
    POST_ROLL("post_roll"),
    CONTENT_DETAIL("content_detail"),
    CATEGORY_CHANGE("category_change"),
    SEARCH_RESULTS("search_results"),
    LIVE_ZAP("live_zap"),
    HOME_RETURN("home_return"),
    DOWNLOAD_START("download_start");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "APP_OPEN" or an unknown key returns null.
         */
        fun fromKey(key: String): AdSlot? = entries.firstOrNull { it.key == key }
    }
}
