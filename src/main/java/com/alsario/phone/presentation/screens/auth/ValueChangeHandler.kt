/*
 * Adapts one untyped (Any?) -> Unit callback to two kinds of input, selected once by kind at
 * construction. Kind 0 treats the argument as text and clears a nullable companion value. Any
 * other kind treats it as a flag and marks the companion state true when the flag is turned off.
 * Each instance's states must hold the types its kind casts to.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.runtime.MutableState

/**
 * Value-change callback. For [kind] 0 it stores the entered text in
 * [valueState] and clears [secondaryState]; otherwise it stores the flag in
 * [valueState] and sets [secondaryState] to true when the flag is false.
 */
class ValueChangeHandler(
    private val valueState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            // This branch expects a String argument and a companion state that accepts null;
            // passing anything other than a String makes the cast throw.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (valueState as MutableState<String>).value = v as String
                @Suppress("UNCHECKED_CAST")
                (secondaryState as MutableState<String?>).value = null
            }
            else -> {
                // Any nonzero kind expects a Boolean; a null or non-Boolean argument makes the
                // cast throw before either state is written.
                val checked = v as Boolean
                @Suppress("UNCHECKED_CAST")
                (valueState as MutableState<Boolean>).value = checked
                // The companion state only ever goes to true here: changing the flag from true to
                // false sets it, while turning it on leaves it unchanged.
                if (!checked) {
                    @Suppress("UNCHECKED_CAST")
                    (secondaryState as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
