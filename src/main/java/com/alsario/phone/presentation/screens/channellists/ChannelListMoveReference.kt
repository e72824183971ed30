/*
 * Wraps ChannelListsViewModel.moveChannel as a Kotlin function reference of type (Long, Int) ->
 * Unit, the shape ListDetailIndexedItemRow expects for onMove; invoke casts the bound receiver on
 * every call.
 */
package com.alsario.phone.presentation.screens.channellists

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChannelListMoveReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Long, Int, Any?>
{
    override fun invoke(p1: Long, p2: Int)
    {
        (this.receiver as ChannelListsViewModel).moveChannel(p1, p2)
    }
}
