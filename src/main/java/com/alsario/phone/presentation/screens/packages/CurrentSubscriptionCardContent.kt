/*
 * Builds the card body for the user's current subscription inside a single column with 16 dp
 * padding. The column holds a bold title, then the package name when the subscription has a
 * package with a non-null name. Next comes an "active until" line when cancelAtPeriodEnd is true
 * and the period end formats to a non-null date. Below a 16 dp gap is one full-width button:
 * reactivate when cancelAtPeriodEnd is true, cancel otherwise. Each button shows a progress ring
 * and busy label while its flag is set, and the same flag disables it so taps stop reaching its
 * callback.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.RemoteTextKt
import com.alsario.phone.domain.model.CurrentSubscription
import com.alsario.phone.domain.model.SubscriptionPackage
import com.alsario.phone.presentation.theme.ThemeColors
import composition.NodeUpdates
import layout.LayoutHelpers

/**
 * Only the pair of flag and callback that matches cancelAtPeriodEnd is used in a pass.
 * reactivating and onReactivateClick have no effect while cancelAtPeriodEnd is false, and
 * cancelling and onCancelClick have none while it is true.
 */
internal class CurrentSubscriptionCardContent(
    val subscription: CurrentSubscription,
    val reactivating: Boolean,
    val onReactivateClick: () -> Unit,
    val cancelling: Boolean,
    val onCancelClick: () -> Unit,
) :
    Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Emits exactly one layout node, the column, and all texts, spacers and the button become its
     * children. startReusableNode opens that node, and endNode must close it before the trace
     * ends.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags show no changed input and skipping is allowed, the whole card
        // keeps its earlier output and no node is created or updated.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1026708064, changed, -1, "com.alsario.phone.presentation.screens.packages.CurrentSubscriptionCard.<anonymous> (PackagesScreen.kt:276)")
            }
            val companion = Modifier
            // f is used for both the column padding and the gap above the button, so the two
            // always stay 16 dp together.
            val f = 16f
            val modifier = PaddingKt.`padding-3ABfNKs`(companion, Dp.`constructor-impl`(f))
            // Top arrangement with start alignment stacks the children from the top and aligns
            // them to the start edge.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0)
            val compositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifierMaterialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Companion.getConstructor()
            // A node can only be emitted when the composer has an applier; otherwise
            // invalidApplier is called before any node work begins.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh node is created from the factory. On recomposition the
            // existing node is reused and only updated by the steps below.
            if (composer.getInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updaterComposer = Updater.`constructor-impl`(composer)
            val setCompositeKeyHash = androidx.compose.animation.a_2.l(ComposeUiNode.Companion, updaterComposer, measurePolicy, updaterComposer, currentCompositionLocalMap)
            // The composite key hash is written on insertion, or when it differs from the
            // remembered value. An unchanged node is therefore not rewritten on every
            // recomposition.
            if (updaterComposer.getInserting() || updaterComposer.rememberedValue() != compositeKeyHashCode) {
                NodeUpdates.setCompositeKeyHash(compositeKeyHashCode, updaterComposer, compositeKeyHashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.getSetModifier()
            // Applies the materialized 16 dp padding modifier to the column node.
            Updater.`set-impl`(updaterComposer, modifierMaterialized, setModifier)
            val columnScopeInstance = ColumnScopeInstance.INSTANCE
            val title = RemoteTextKt.overridableStringResource(composer, R.string.packages_current_subscription_title)
            val materialTheme = MaterialTheme.INSTANCE
            val titleMedium = materialTheme.getTypography(composer, MaterialTheme.`$stable`).getTitleMedium()
            val bold = FontWeight.Companion.getBold()
            // The color and bold weight passed here take precedence over the values in the
            // titleMedium style.
            TextKt.`Text--4IGK_g`(title, null, ThemeColors.titleText, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 196992, 0, 65498)
            val subscriptionPackage: SubscriptionPackage? = subscription.getSubscriptionPackage()
            // Example: with no package, or with a package whose name is null, name is null here
            // and both the name line and its 4 dp spacer are left out.
            val name = if (subscriptionPackage != null) subscriptionPackage.getName() else null
            // The optional lines sit in keyed replace groups, so a row that appears or disappears
            // does not shift the slots of the content after it.
            composer.startReplaceGroup(730794095)
            if (name != null) {
                LayoutHelpers.verticalSpacer(4, companion, composer, 6)
                val bodyMedium = materialTheme.getTypography(composer, MaterialTheme.`$stable`).getBodyMedium()
                TextKt.`Text--4IGK_g`(name, null, ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 384, 0, 65530)
            }
            composer.endReplaceGroup()
            // formatPeriodEndDate can yield null. The date line needs both a non-null result and
            // cancelAtPeriodEnd true, so cancelAtPeriodEnd true with a null date shows no date
            // line but still shows the reactivate button.
            val formattedDate = DateFormatter.formatPeriodEndDate(subscription.getCurrentPeriodEnd())
            composer.startReplaceGroup(730805869)
            if (subscription.getCancelAtPeriodEnd() && formattedDate != null) {
                LayoutHelpers.verticalSpacer(4, companion, composer, 6)
                // The formatted date is passed as the only format argument of
                // packages_active_until.
                val activeUntil = RemoteTextKt.formattedOverridableStringResource(R.string.packages_active_until, arrayOf<Any>(formattedDate), composer)
                val style = materialTheme.getTypography(composer, MaterialTheme.`$stable`).getLabelSmall()
                TextKt.`Text--4IGK_g`(activeUntil, null, ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65530)
            }
            composer.endReplaceGroup()
            SpacerKt.Spacer(SizeKt.`height-3ABfNKs`(companion, Dp.`constructor-impl`(f)), composer, 6)
            // cancelAtPeriodEnd is tested again on its own, so the choice of button never depends
            // on whether a date could be formatted.
            if (subscription.getCancelAtPeriodEnd()) {
                composer.startReplaceGroup(1180674321)
                // Both buttons share the 46 dp height, full width and 10 dp rounded shape, so the
                // button area has the same size whichever one is shown.
                val modifierHeight = SizeKt.`height-3ABfNKs`(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.`constructor-impl`(46f))
                val shape = RoundedCornerShapeKt.`RoundedCornerShape-0680j_4`(Dp.`constructor-impl`(10f))
                // Enabled, the button has a cyan container with black content. Disabled (while
                // reactivating), it uses the same two colors at 0.4 and 0.6 alpha.
                val buttonColors = ButtonDefaults.INSTANCE.`buttonColors-ro_MJ88`(
                    ThemeColors.cyanState, ThemeColors.blackBackground,
                    Color.`copy-wmQWz5c$default`(ThemeColors.cyanState, 0.4f, 0.0f, 0.0f, 0.0f, 14, null),
                    Color.`copy-wmQWz5c$default`(ThemeColors.blackBackground, 0.6f, 0.0f, 0.0f, 0.0f, 14, null),
                    composer, (ButtonDefaults.`$stable` shl 12) or 0xc30, 0
                )
                // enabled is !reactivating, so taps do not call onReactivateClick while
                // reactivating is true. The content lambda is remembered under its own key and
                // reads reactivating from this instance.
                ButtonKt.Button(this.onReactivateClick, modifierHeight, !this.reactivating, shape, buttonColors, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(299324968, true, object : Function3<RowScope, Composer, Int, Unit> {
                    override fun invoke(rowScope: RowScope, composer: Composer, changed2: Int) {
                        if ((changed2 and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(299324968, changed2, -1, "com.alsario.phone.presentation.screens.packages.CurrentSubscriptionCard.<anonymous>.<anonymous>.<anonymous> (PackagesScreen.kt:318)")
                            }
                            // The busy branch draws an 18 dp ring with a 2 dp stroke in
                            // blackBackground, the same as the button's content color, before the
                            // reactivating label.
                            if (reactivating) {
                                composer.startReplaceGroup(-1956424671)
                                val companion2 = Modifier
                                ProgressIndicatorKt.`CircularProgressIndicator-LxG7B9w`(SizeKt.`size-3ABfNKs`(companion2, Dp.`constructor-impl`(18f)), ThemeColors.blackBackground, Dp.`constructor-impl`(2f), 0L, 0, composer, 438, 24)
                                androidx.compose.animation.a_2.t(8, companion2, composer, 6)
                                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_reactivating)
                                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1956016339)
                                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_reactivate_button)
                                val semiBold = FontWeight.Companion.getSemiBold()
                                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                                composer.endReplaceGroup()
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                    }
                }, composer, 54), composer, 805306416, 480)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1182049915)
                val modifierHeight2 = SizeKt.`height-3ABfNKs`(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), Dp.`constructor-impl`(46f))
                val shape2 = RoundedCornerShapeKt.`RoundedCornerShape-0680j_4`(Dp.`constructor-impl`(10f))
                // Only the content color is supplied, taken from the theme's error color, so the
                // cancel label is drawn in that color.
                val colors = ButtonDefaults.INSTANCE.`outlinedButtonColors-ro_MJ88`(
                    0L, materialTheme.getColorScheme(composer, MaterialTheme.`$stable`).`getError-0d7_KjU`(), 0L, 0L,
                    composer, ButtonDefaults.`$stable` shl 12, 13
                )
                // Follows the same pattern as the reactivate button: enabled is !cancelling, and
                // the content lambda switches between busy and idle on cancelling.
                ButtonKt.OutlinedButton(this.onCancelClick, modifierHeight2, !this.cancelling, shape2, colors, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(653212733, true, object : Function3<RowScope, Composer, Int, Unit> {
                    override fun invoke(rowScope: RowScope, composer: Composer, changed2: Int) {
                        if ((changed2 and 0x11) == 16 && composer.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(653212733, changed2, -1, "com.alsario.phone.presentation.screens.packages.CurrentSubscriptionCard.<anonymous>.<anonymous>.<anonymous> (PackagesScreen.kt:345)")
                            }
                            if (cancelling) {
                                composer.startReplaceGroup(-1955223855)
                                val companion2 = Modifier
                                // This ring uses the error color instead of blackBackground, so it
                                // matches the outlined button's error-colored content.
                                ProgressIndicatorKt.`CircularProgressIndicator-LxG7B9w`(SizeKt.`size-3ABfNKs`(companion2, Dp.`constructor-impl`(18f)), materialTheme.getColorScheme(composer, MaterialTheme.`$stable`).`getError-0d7_KjU`(), Dp.`constructor-impl`(2f), 0L, 0, composer, 390, 24)
                                androidx.compose.animation.a_2.t(8, companion2, composer, 6)
                                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_cancelling)
                                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1954800271)
                                val text = RemoteTextKt.overridableStringResource(composer, R.string.packages_cancel_button)
                                val semiBold = FontWeight.Companion.getSemiBold()
                                TextKt.`Text--4IGK_g`(text, null, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                                composer.endReplaceGroup()
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                        }
                    }
                }, composer, 54), composer, 805306416, 480)
                composer.endReplaceGroup()
            }
            // Closes the column node opened by startReusableNode. Both button branches end their
            // replace groups before this, so the button is always the column's last child.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
