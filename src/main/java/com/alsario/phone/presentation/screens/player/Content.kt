/*
 * VodStreamRefreshSource subtype that carries only a content id string.
 */
package com.alsario.phone.presentation.screens.player

data class Content(val contentId: String) : VodStreamRefreshSource()
