/*
 * VodStreamRefreshSource subtype that identifies its target by episode id alone.
 */
package com.alsario.phone.presentation.screens.player

data class EpisodeById(val episodeId: String) : VodStreamRefreshSource()
