package com.alsario.phone.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.data.playback.PlaybackProgressStore

/** Flow-wiring internals for [PlaybackRepositoryImpl]. */
private suspend fun collectAllProgress(
    progressStore: PlaybackProgressStore,
    collector: FlowCollector<Any?>,
    value: Int
) { collector.emitAll(progressStore.playbackProgressDao.getAllProgress(value)) }
