/*
 * Wraps a downstream collector; empty or whitespace-only strings are dropped, and other values
 * pass through unchanged and in order.
 */
package com.alsario.phone.presentation.screens.search

import kotlinx.coroutines.flow.FlowCollector

/** Collector that passes on only non-blank strings. */
class NonBlankQueryCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isBlank()) return
        downstream.emit(value)
    }
}
