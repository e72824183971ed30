/*
 * Holds an operator and, when invoked with a collector, hands that collector to its i method.
 */
package kotlinx.coroutines.flow.internal

import h7.e_2

/**
 * Passes the given collector to [W].
 */
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(@JvmField val W: ChannelFlowOperator<*>) {
    suspend operator fun invoke(collector: e_2<Any?>) {
        W.i(collector)
    }
}
