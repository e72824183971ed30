/*
 * Adds a fixed 24 dp empty gap as a lazy list item. It takes no inputs besides the item scope and
 * the composer, so its output never depends on data.
 */
package com.alsario.phone.presentation.screens.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Bottom spacing item of the news list.
object NewsSpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // When p3 masked with 0x11 equals 16 and the composer is skipping, the earlier output is
        // reused, because the spacer has no changing inputs to redraw.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is being recorded.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1733004469,
                    p3,
                    -1,
                    "com.alsario.phone.presentation.screens.news.ComposableSingletons\$NewsScreenKt.lambda-2.<anonymous> (NewsScreen.kt:134)",
                )
            }
            Spacer(Modifier.height(24.dp), p2, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
