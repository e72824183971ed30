/*
 * Holds one captured value and one callback and runs as a composable body that Compose calls with
 * a scope, a composer and change flags. It uses kind to choose what to draw: kind 0 draws a
 * shortcut row from the first eight home sections, kind 1 draws the premium profile header, kind 2
 * draws a hero carousel, and any other kind draws a text label with an optional counter. Each
 * branch casts value and callback to the types it needs, so the kind given at construction must
 * match what was stored. Every branch skips work when Compose reports no changes, and it records
 * trace start and end events only while tracing is active.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.SectionLayout
import com.alsario.phone.presentation.components.HeroCarousel
import com.alsario.phone.presentation.screens.devicelink.SelectingCallback
import com.alsario.phone.presentation.screens.profile.PremiumProfileHeader
import com.alsario.phone.presentation.screens.profile.ProfileUiState

class ComposeItemLambda(
    val `value`: Any?,
    val callback: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Always returns Unit, whether it skipped or drew, and never reads the scope argument.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composer = composer as Composer
        // The change flags arrive boxed, so they are unboxed to Int before the bitmask tests in
        // each branch.
        val changed = (changed as Number).toInt()
        when (kind) {
            0 -> {
                // Nothing changed and the composer allows skipping: keep the previous output.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            681451107, changed, -1,
                            "com.alsario.phone.presentation.screens.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:321)"
                        )
                    }
                    val heroItems = `value` as HomeUiState
                    // take(8) limits the row to eight sections, so a list with fewer sections
                    // shows all of them and an empty list gives an empty row.
                    val categories = heroItems.contentSections.take(8)
                    // The replace group puts the remembered slot read below at a stable position,
                    // so the cached wrapper is found again on each recomposition.
                    composer.startReplaceGroup(1894117883)
                    val onSelect = callback as Function1<Any?, Any?>
                    val callbackChanged = composer.changed(onSelect)
                    var selectCallback = composer.rememberedValue()
                    // The wrapper is rebuilt only when onSelect differs from the last composition
                    // or nothing was stored yet, so otherwise SectionShortcutRow keeps getting the
                    // same instance.
                    if (callbackChanged || selectCallback === Composer.Empty) {
                        selectCallback = SelectingCallback(onSelect, 2)
                        composer.updateRememberedValue(selectCallback)
                    }
                    // This must close the group opened above before the row is emitted, or the
                    // composer's group nesting would be unbalanced.
                    composer.endReplaceGroup()
                    SectionShortcutRow(categories, selectCallback as Function1<Any?, Any?>, composer, 0)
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
                            -338350522, changed, -1,
                            "com.alsario.phone.presentation.screens.profile.ProfileContent.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:366)"
                        )
                    }
                    val uiState = `value` as ProfileUiState
                    val displayName = uiState.username
                    val email = uiState.email
                    val plan = uiState.planName
                    val subscription = uiState.subscription
                    // planName comes first, and the subscription's plan is used only when planName
                    // is null. A missing subscription makes both the plan fallback and the expiry
                    // null, and the device count is the size of the devices list.
                    PremiumProfileHeader(
                        displayName,
                        email,
                        plan ?: subscription?.plan,
                        subscription?.expiresAt,
                        uiState.isActive,
                        uiState.devices.size,
                        uiState.maxDevices,
                        callback as Function0<Unit>,
                        composer,
                        0
                    )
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
                            -1772454959, changed, -1,
                            "com.alsario.phone.presentation.screens.sections.SectionContent.<anonymous>.<anonymous>.<anonymous> (SectionContent.kt:50)"
                        )
                    }
                    // Only the layout's hero list is shown, and the click callback is passed
                    // through unchanged with no modifier.
                    val heroItems2 = (`value` as SectionLayout).hero
                    HeroCarousel(heroItems2, callback as (ContentItem) -> Unit, null, composer, 0)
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
                            -633157387, changed, -1,
                            "com.alsario.phone.presentation.player.PlaybackNoticeDialog.<anonymous>.<anonymous> (PlaybackAccessDialogs.kt:155)"
                        )
                    }
                    // Reading longValue during composition subscribes this block to the counter,
                    // so the label recomposes when the count changes.
                    val countState = callback as MutableLongState
                    val countDisplay = countState.longValue
                    val label = `value` as String
                    // A positive count is added in parentheses: a label "Retry" with count 3 shows
                    // "Retry (3)", while a count of zero or below shows the label alone.
                    Text(
                        if (countDisplay > 0L) "$label (${countState.longValue})" else label,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
