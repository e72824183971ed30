/*
 * VodStreamRefreshSource subtype with a content id and a nullable stream link id.
 */
package com.alsario.phone.presentation.screens.player

data class ContentList(val contentId: String, val streamLinkId: Long?) : VodStreamRefreshSource()
