/*
 * Holds an operator and, when invoked with a collector, hands that collector to its flowCollect method.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the given collector to [W].
 */
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(@JvmField val W: ChannelFlowOperator<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        W.flowCollect(collector)
    }
}
