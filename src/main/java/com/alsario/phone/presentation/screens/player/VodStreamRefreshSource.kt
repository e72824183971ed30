/*
 * Where a fresh signed URL for the playing on-demand stream comes from: the content's own stream
 * (Content), its stream list matched by link id (ContentList), or an episode by id (EpisodeById).
 * The player view model keeps one of these per playback start and switches on it when the URL
 * has to be refreshed.
 */
package com.alsario.phone.presentation.screens.player

/**
 * Sealed, so a `when` over the three subtypes needs no else branch.
 */
sealed class VodStreamRefreshSource
