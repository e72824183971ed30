/*
 * Wraps an upstream source. Collecting this wrapper collects the upstream through a
 * NonBlankQueryCollector built around the caller's collector.
 */
package com.alsario.phone.presentation.screens.search;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ForwardingFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;

    public ForwardingFlow(kotlinx.coroutines.flow.Flow upstream) {
        super();
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect;
        final NonBlankQueryCollector collector = new NonBlankQueryCollector(flowCollector);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other result is
        // replaced by kotlin.Unit.INSTANCE.
        return (collect = this.upstream.collect(collector, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
    }
}
