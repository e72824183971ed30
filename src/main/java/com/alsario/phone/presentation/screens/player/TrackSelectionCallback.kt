/*
 * Turns a selector's chosen id into a view-model call for the track type held in options, then
 * closes that selector.
 */
package com.alsario.phone.presentation.screens.player

import com.alsario.phone.domain.model.AudioTrack
import com.alsario.phone.domain.model.SubtitleOption
import com.alsario.phone.domain.model.VideoTrack

/**
 * Applies a selection from the quality (0), audio (1) or subtitle selector and hides that selector.
 * The id "auto" resets the choice; other ids have the form "groupIndex:trackIndex".
 */
class TrackSelectionCallback(
    private val viewModel: PlayerViewModel,
    private val options: List<Any>,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(selectionId: String) {
        when (kind) {
            0 -> {
                if (selectionId == "auto") {
                    viewModel.resetVideoTrack()
                } else {
                    // Each option's id is rebuilt and compared as text, and the first match wins.
                    // For example, "1:0" matches groupIndex 1 with trackIndex 0, and an id with no
                    // match selects nothing.
                    options.firstOrNull { exactOption ->
                        val option = exactOption as VideoTrack
                        "${option.groupIndex}:${option.trackIndex}" == selectionId
                    }?.let { exactOption -> viewModel.selectVideoTrack(exactOption as VideoTrack) }
                }
                // Runs after either branch, so the selector closes even when no option matched.
                viewModel.hideQualitySelector()
            }
            1 -> {
                if (selectionId == "auto") {
                    viewModel.resetAudioTrack()
                } else {
                    options.firstOrNull { exactOption ->
                        val option = exactOption as AudioTrack
                        "${option.groupIndex}:${option.trackIndex}" == selectionId
                    }?.let { exactOption -> viewModel.selectAudioTrack(exactOption as AudioTrack) }
                }
                viewModel.hideAudioSelector()
            }
            else -> {
                if (selectionId == "auto") {
                    // Here "auto" turns subtitles off instead of resetting them to a default.
                    viewModel.disableSubtitles()
                } else {
                    options.firstOrNull { exactOption ->
                        val option = exactOption as SubtitleOption
                        "${option.groupIndex}:${option.trackIndex}" == selectionId
                    }?.let { exactOption -> viewModel.selectSubtitleTrack(exactOption as SubtitleOption) }
                }
                viewModel.hideSubtitleSelector()
            }
        }
    }
}
