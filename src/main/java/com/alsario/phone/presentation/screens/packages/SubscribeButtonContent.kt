/*
 * Renders the inner content of the subscribe button, which Compose calls with a row scope, a
 * composer and change flags. When subscribing is true it shows a small progress ring and the
 * subscribing label. Otherwise it shows the renew label in semi-bold. Both labels come from
 * overridableStringResource rather than being read straight from the packaged string resource.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.RemoteTextKt
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * subscribing is a val, so switching between the busy and idle layouts needs a new instance built
 * with the other value.
 */
internal class SubscribeButtonContent(
    val subscribing: Boolean,
) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags report no changed input and the composer allows skipping, the
        // earlier output is kept and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(87197411, changed, -1, "com.alsario.phone.presentation.screens.packages.PackageCard.<anonymous>.<anonymous>.<anonymous> (PackagesScreen.kt:511)")
            }
            if (subscribing) {
                // Each branch runs in its own replace group with a distinct key. Flipping
                // subscribing therefore replaces the group's content instead of reusing slots laid
                // out for the other branch.
                composer.startReplaceGroup(783352114)
                val companion = Modifier
                // Progress ring shown while the subscription request is running.
                ProgressIndicatorKt.`CircularProgressIndicator-LxG7B9w`(SizeKt.`size-3ABfNKs`(companion, Dp.`constructor-impl`(18f)), ThemeColors.blackBackground, Dp.`constructor-impl`(2f), 0L, 0, composer, 438, 24)
                androidx.compose.animation.a_2.t(8, companion, composer, 6)
                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_subscribing)
                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(783727958)
                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_renew_button)
                val semiBold = FontWeight.Companion.getSemiBold()
                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                composer.endReplaceGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
