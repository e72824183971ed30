/*
 * Holds two-argument callbacks whose caseIndex picks the body. The target and holder fields carry
 * captured state that each body casts to what it needs.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.jvm.internal.Ref

// Two-argument lambdas sharing one class; caseIndex selects the body.
class SnapshotLambda(@JvmField val target: Any?, @JvmField val holder: Any?, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val p1 = p1 as Unit
                val p2 = p2 as ContextElement
                val targetArray = target as Array<CoroutineContext>
                val holderRef = holder as Ref.IntRef
                // Stores each folded element at the holder's running index and then advances it,
                // so the array must have room for every element.
                targetArray[holderRef.element++] = p2
                return Unit
            }
            else -> {
                val condition = p1 as Boolean
                val p2 = p2 as String
                val targetState = holder as MutableState<Any?>
                val targetComposable = target as () -> Any?
                if (condition) {
                    // When the flag is true, the state is cleared before target runs. When it is
                    // false, nothing happens.
                    targetState.value = null
                    targetComposable.invoke()
                }
                return Unit
            }
        }
    }
}
