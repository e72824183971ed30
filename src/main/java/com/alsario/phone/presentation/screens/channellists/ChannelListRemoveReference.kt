/*
 * Wraps ChannelListsViewModel.removeChannel as a Kotlin function reference of type (Long) -> Unit,
 * the shape ListDetailIndexedItemRow expects for onRemove; invoke casts the bound receiver on
 * every call.
 */
package com.alsario.phone.presentation.screens.channellists

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChannelListRemoveReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Long, Any?>
{
    override fun invoke(p1: Long)
    {
        (this.receiver as ChannelListsViewModel).removeChannel(p1)
    }
}
