/*
 * Looks up a string resource for Compose under its remote override, as overridableStringResource
 * does, for callers that write LocalizedStrings.get(id, args).
 */
package com.alsario.phone.core.apptext

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** Named access to [overridableStringResource]. */
object LocalizedStrings {
    /** The text of [id] (formatted with [args] when given), or its remote override. */
    @Composable
    fun get(@StringRes id: Int, vararg args: Any): String =
        if (args.isEmpty()) overridableStringResource(id) else overridableStringResource(id, *args)
}
