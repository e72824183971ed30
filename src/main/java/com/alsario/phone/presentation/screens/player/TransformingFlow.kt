/*
 * Wraps an upstream flow and changes its output by kind. Kind 0 maps PlayerUiState to its playing
 * flag, kind 1 passes only the first value and then completes, and any other kind drops null
 * values.
 */
package com.alsario.phone.presentation.screens.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

/**
 * Wraps an upstream flow and transforms its values, selected by [kind].
 */
internal class TransformingFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(MappingFlowCollector(collector, 0))
            1 -> upstream.take(1).collect(collector)
            else -> upstream.collect(MappingFlowCollector(collector, 10))
        }
    }
}
