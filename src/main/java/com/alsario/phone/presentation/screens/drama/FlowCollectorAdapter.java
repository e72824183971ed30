/*
 * Presents a StateFlow as a Flow by collecting it through a ForwardingFlowCollector built around the
 * caller's collector with variant 2.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter implements Flow {
    public final StateFlow flow;

    public FlowCollectorAdapter(StateFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.flow.collect(new ForwardingFlowCollector(flowCollector, 2), continuation);
        // Passing COROUTINE_SUSPENDED through keeps the caller suspended; any completed result is
        // reduced to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
