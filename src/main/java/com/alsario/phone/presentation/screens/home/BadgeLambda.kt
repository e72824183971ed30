/*
 * Draws count badges as composable bodies chosen by kind, and holds only a count. Kind 1 and the
 * else branch are outer bodies: when the count is positive they draw a Badge in the theme's error
 * colour, and they nest an inner body built from a new BadgeLambda with the same count and kind 0
 * or 2. Those inner kinds draw the count as text, capped at "9+". Each branch skips when Compose
 * reports nothing changed, and it brackets its work with trace events only while tracing is on.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class BadgeLambda(
    val count: Int,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Always returns Unit and never reads the scope argument.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composer = composer as Composer
        val changed = (changed as Number).toInt()
        when (kind) {
            0 -> {
                // Nothing changed and the composer allows skipping: keep the previous output.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -301818265, changed, -1,
                            "com.alsario.phone.presentation.screens.home.HomeHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:687)"
                        )
                    }
                    // Counts above nine become "9+", so 10 or 250 shows "9+" and 7 shows "7".
                    Text(
                        if (count > 9) "9+" else count.toString(),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1719867617, changed, -1,
                            "com.alsario.phone.presentation.screens.home.HomeHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:685)"
                        )
                    }
                    // A count of zero or below draws nothing, so no empty badge appears.
                    if (count > 0) {
                        // rememberComposableLambda keeps one lambda across recompositions and
                        // swaps in the newly built inner BadgeLambda, so the badge content slot
                        // keeps a stable identity while the count changes.
                        Badge(
                            null,
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getError(),
                            0L,
                            rememberComposableLambda(-301818265, true, BadgeLambda(count, 0), composer, 54),
                            composer,
                            3072,
                            5
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -17092990, changed, -1,
                            "com.alsario.phone.presentation.screens.home.NewsPreviewSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:407)"
                        )
                    }
                    // Uses the same cap as kind 0, so any count from 10 upward shows "9+".
                    Text(
                        if (count > 9) "9+" else count.toString(),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1555278650, changed, -1,
                            "com.alsario.phone.presentation.screens.home.NewsPreviewSection.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:405)"
                        )
                    }
                    // Uses the same positive-count guard as kind 1, but nests kind 2 as the badge
                    // content.
                    if (count > 0) {
                        Badge(
                            null,
                            MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getError(),
                            0L,
                            rememberComposableLambda(-17092990, true, BadgeLambda(count, 2), composer, 54),
                            composer,
                            3072,
                            5
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
