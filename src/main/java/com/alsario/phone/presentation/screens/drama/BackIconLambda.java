/*
 * Draws the back-arrow icon as a composable lambda that takes a Composer and a changed bitmask. If
 * the low two bits of the mask equal 2 and the composer reports that it may skip, the body is
 * skipped. Otherwise it emits a white Icon with the auto-mirrored back arrow and a content
 * description read through remoteStringResource for R.string.cd_back.
 */
package com.alsario.phone.presentation.screens.drama;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.jvm.functions.Function2;

/** Composable body drawing the white back arrow icon. */
public final class BackIconLambda implements Function2 {

    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-553427918, changed, -1, "com.alsario.phone.presentation.screens.drama.ComposableSingletons$DramaFeedScreenKt.lambda-1.<anonymous> (DramaFeedScreen.kt:334)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.remoteStringResource(composer, R.string.cd_back), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped body must still move the composer to the end of the current group, so the
            // following groups stay in step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
