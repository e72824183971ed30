/*
 * Collects two-argument callbacks selected by caseIndex: mostly folds over coroutine context
 * elements, plus list keys, grid spans and profile result handlers. Fold cases take the
 * accumulator as p1 and the current element as p2. The other cases take an index or flag first.
 * Any index above 26 falls through to the last branch, which returns a ContentItem id.
 */
package app.coroutines

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.domain.model.UserChannelList
import com.alsario.phone.domain.model.UserChannelListEntry
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.screens.profile.ProfileViewModel
import kotlinx.coroutines.ThreadContextElement
import threadstate.DateFormatter
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.ContinuationInterceptor.Key as ContinuationInterceptorKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.EmptyCoroutineContext

// Two-argument lambdas sharing one class; caseIndex selects the body.
class ContextFoldLambda(@JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val acc = p1 as String
                val p2 = p2 as ContextElement
                // Joins the elements' strings with a comma and a space and starts without a
                // separator. Folding elements A and B from an empty string gives "A, B".
                return if (acc.isEmpty()) p2.toString() else acc + ", " + p2
            }
            1 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as ContextElement
                // Removes any entry with the element's key first, so a same-keyed entry is
                // replaced. If nothing else remains, the result is the element alone.
                val minusKeyValue = acc.minusKey(element.key)
                return if (minusKeyValue === EmptyCoroutineContext) element
                else {
                    // When a ContinuationInterceptor is present, it is split out and passed as the
                    // first CombinedContext argument, wrapping the element and whatever remains.
                    val interceptor = minusKeyValue.get(ContinuationInterceptorKey) as ContinuationInterceptor?
                    if (interceptor == null) CombinedContext(element, minusKeyValue)
                    else {
                        val left = minusKeyValue.minusKey(ContinuationInterceptorKey)
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                        else CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
            2 -> {
                val p1 = p1 as Int
                val p2 = p2 as UserChannelList
                return p2.id
            }
            3 -> {
                val p1 = p1 as Int
                val p2 = p2 as UserChannelListEntry
                return p2.mediaContentId
            }
            4 -> {
                val p1 = p1 as Int
                val p2 = p2 as ContentSection
                return p2.id
            }
            5 -> {
                val index = p1 as Int
                val p2 = p2 as WatchHistoryItem
                // Joins the content id, the watch time and the list index, so repeat views of the
                // same content still differ, for example a_100_3. Cases 5 to 8 have identical
                // bodies.
                return p2.contentId + "_" + p2.watchedAt + "_" + index
            }
            6 -> {
                val index = p1 as Int
                val p2 = p2 as WatchHistoryItem
                return p2.contentId + "_" + p2.watchedAt + "_" + index
            }
            7 -> {
                val index = p1 as Int
                val p2 = p2 as WatchHistoryItem
                return p2.contentId + "_" + p2.watchedAt + "_" + index
            }
            8 -> {
                val index = p1 as Int
                val p2 = p2 as WatchHistoryItem
                return p2.contentId + "_" + p2.watchedAt + "_" + index
            }
            9 -> {
                // Ignores both arguments and returns Unit. Case 17 does the same.
                val p1 = p1 as Boolean
                val toRemove = p2 as String
                return Unit
            }
            10 -> {
                val p1 = p1 as Int
                val p2 = p2 as ManagedProfile
                return p2.id
            }
            11 -> {
                val p2 = p2 as String
                val p1 = p1 as Boolean
                val value = p1
                // Passes the message first and the flag second, which reverses the lambda's
                // argument order. Cases 12 to 15 do the same for update, delete, pin and switch.
                return ProfileViewModel.handleAddResult(p2, value)
            }
            12 -> {
                val value = p2 as String
                val value_ = p1 as Boolean
                return ProfileViewModel.handleUpdateResult(value, value_)
            }
            13 -> {
                val value = p1 as Boolean
                val message = p2 as String
                return ProfileViewModel.handleDeleteResult(message, value)
            }
            14 -> {
                val value = p1 as Boolean
                val typeName = p2 as String
                return ProfileViewModel.handlePinResult(typeName, value)
            }
            15 -> {
                val value = p1 as Boolean
                val value2 = p2 as String
                return ProfileViewModel.handleSwitchResult(value2, value)
            }
            16 -> {
                val value = p1 as LazyGridItemSpanScope
                val it = p2 as SearchChannel
                // A search channel takes the full row width through maxLineSpan.
                return GridItemSpan(value.maxLineSpan)
            }
            17 -> {
                val it = p2 as String
                val value = p1 as String
                return Unit
            }
            18 -> {
                val acc = p1 as Boolean
                val el = p2 as ContextElement
                // Returns the accumulator unchanged and ignores the element.
                return acc
            }
            19 -> {
                val element = p2 as ContextElement
                val p1 = p1 as CoroutineContext
                // Adds the element to the accumulated context. Case 20 is identical.
                return p1.plus(element)
            }
            20 -> {
                val element = p2 as ContextElement
                val p1 = p1 as CoroutineContext
                return p1.plus(element)
            }
            21 -> {
                val left = p1
                val other = p2
                // Uses structural equality, so two nulls compare equal.
                return left == other
            }
            22 -> {
                val acc = p1 as Int
                val p2 = p2 as ContextElement
                val p1I = acc
                // Counts elements, so folding three elements from 0 gives 3.
                return p1I + 1
            }
            23 -> {
                val acc = p1
                val element = p2 as ContextElement
                val p1I = acc as? Int
                // A non-Int accumulator counts as 1. For a ThreadContextElement, a count of 0
                // returns the element itself and any other count returns count plus one. Other
                // elements leave the accumulator unchanged. For example, folding from 0 over
                // ThreadContextElement a and then b returns a first, and then 2, because a is not an Int.
                val count = p1I ?: 1
                return if (element is ThreadContextElement<*>) {
                    if (count == 0) element else count + 1
                } else acc
            }
            24 -> {
                val acc = p1 as ThreadContextElement<*>?
                val element = p2 as ContextElement
                // Keeps the first ThreadContextElement seen. A null accumulator takes the element if it is
                // a ThreadContextElement, and an existing accumulator always stays.
                val existing = if (acc == null) element as? ThreadContextElement<*> else acc
                return existing
            }
            25 -> {
                val state = p1 as DateFormatter
                val element = p2 as ContextElement
                val arrayIndex = state.context
                // For each ThreadContextElement, the fold passes state.context to
                // updateThreadContext and stores the returned value and the element at the current
                // index, then advances the index. Both arrays must therefore have room for every
                // such element. Other elements leave the state untouched.
                if (element is ThreadContextElement<*>) {
                    val authStates = element
                    val newState = state.index
                    val oldState = authStates.updateThreadContext(arrayIndex)
                    state.oldStates[newState] = oldState
                    state.index = newState + 1
                    state.elements[newState] = authStates
                }
                return state
            }
            26 -> {
                val p1 = p1 as Int
                val p2 = p2 as ContentItem
                return p2.id
            }
            else -> {
                // Ignores the index and returns the item's id, like case 26.
                val hugeBoolArrayInt = p1 as Int
                val it = p2 as ContentItem
                return it.id
            }
        }
    }
}
