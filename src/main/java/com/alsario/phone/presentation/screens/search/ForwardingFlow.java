/*
 * Wraps an upstream source. Collecting this wrapper collects the upstream through a
 * NonBlankQueryCollector built around the caller's collector.
 */
package com.alsario.phone.presentation.screens.search;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ForwardingFlow implements h7.d_2 {
    public final h7.d_2 upstream;

    public ForwardingFlow(h7.d_2 upstream) {
        super();
        this.upstream = upstream;
    }

    @Override
    public final Object collect(h7.e_2 flowCollector, K6.d_2 continuation) {
        Object collect;
        final NonBlankQueryCollector collector = new NonBlankQueryCollector(flowCollector);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other result is
        // replaced by G6.q_2.a.
        return (collect = this.upstream.collect(collector, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : G6.q_2.a;
    }
}
