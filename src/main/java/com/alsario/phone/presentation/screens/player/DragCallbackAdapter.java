/*
 * A single Function2 class whose behaviour depends on variant. Variants 0 and 1 cast the second
 * argument to Float and pass it, as a drag amount, to a Function1 callback; the first argument is
 * ignored. Any other variant is a fold step over the context elements of a flow emission, with
 * $callback as the SafeCollector. Each step compares one element with the collector's own context
 * and throws if the Job comes from another coroutine.
 */
package com.alsario.phone.presentation.screens.player;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DragCallbackAdapter implements Function2 {
    public final int variant;
    /**
     * The type of $callback depends on variant: a Function1 for 0 and 1, a SafeCollector
     * otherwise. A mismatched pair fails with ClassCastException at the cast.
     */
    public final Object $callback;

    public DragCallbackAdapter(Object callback, int variant) {
        this.variant = variant;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Float dragAmount = (Float) obj2;
                ((Function1) this.$callback).invoke(dragAmount);
                return Unit.INSTANCE;
            }
            case 1: {
                Float dragAmount = (Float) obj2;
                ((Function1) this.$callback).invoke(dragAmount);
                return Unit.INSTANCE;
            }
            default: {
                // Counts context elements shared with the collector; emissions from another coroutine are rejected.
                int count = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key<?> key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) this.$callback).collectContext.get(key);
                int result;
                // The Job is handled on its own because the emitting Job can be a ScopeCoroutine
                // nested under the collector's Job, not the same instance.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    // Walks up through ScopeCoroutine parents. It stops at the collector's Job, at
                    // a Job that is not a ScopeCoroutine, or at null when a parent handle is
                    // missing.
                    while (true) {
                        Job next = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                            break;
                        }
                        ChildHandle parentHandle = ((ScopeCoroutine<?>) emissionParent).getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            next = parentHandle.getParent();
                        }
                        emissionParent = next;
                    }
                    // If the walk ends anywhere other than the collector's Job, the emission
                    // belongs to another coroutine and is rejected as a whole.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // If the collector has no Job, the walk must have ended at null to get here,
                    // and the count stays the same.
                    result = collectJob != null ? count + 1 : count;
                } else {
                    // For any other key, the collector's context must hold the very same element
                    // instance. Example: count 2 with a matching element gives 3, and a different
                    // element gives Integer.MIN_VALUE.
                    result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                return result;
            }
        }
    }
}
