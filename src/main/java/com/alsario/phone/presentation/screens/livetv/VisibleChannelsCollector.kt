/*
 * Collects pairs of first-visible index and visible count, then asks the EPG view model to load
 * programmes for the visible channels plus fifteen on each side.
 */
package com.alsario.phone.presentation.screens.livetv

import com.alsario.phone.domain.model.Channel
import kotlinx.coroutines.flow.FlowCollector

class VisibleChannelsCollector(
    val channels: List<Channel>,
    private val viewModel: EPGViewModel,
    private val date:String?):
    FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val (firstVisible, visibleCount) = value
        // Prefetch a window: visible ±15 channels
        val start = (firstVisible - 15).coerceIn(0, channels.size)
        val end = (firstVisible + visibleCount + 15).coerceIn(start, channels.size)
        val ids =channels.subList(start, end).map { e -> e.id }
        // date must be non-null whenever a value arrives, because the !! throws
        // NullPointerException otherwise.
        viewModel.loadEPGForVisibleChannels(ids, date!!)
    } }
