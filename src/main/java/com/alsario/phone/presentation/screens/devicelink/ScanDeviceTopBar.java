/*
 * Builds the scan-device screen's top app bar from three pieces: the shared title lambda, a back
 * button and a colour set. The back button is a DialogButtonLambda with variant 3 wrapping
 * $onBack. The colours use a black container with a white navigation icon and white title. The
 * same skip test on the changed bits decides whether the bar is rebuilt or left as it was.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScanDeviceTopBar implements Function2 {
    public final Function0 $onBack;

    public ScanDeviceTopBar(Function0 nodeFactory) {
        this.$onBack = nodeFactory;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Number) changedValue).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1650340865, changed, -1, "com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen.<anonymous> (ScanDeviceScreen.kt:109)");
            }
            ComposableLambda composableLambda = ScanDeviceComposables2.topBarTitleLambda;
            // rememberComposableLambda keeps one lambda object across recompositions under key
            // -500249733, the same key DialogButtonLambda's default branch uses for tracing.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-500249733, true, new DialogButtonLambda(3, this.$onBack), composer, 54);
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // No action content is passed, so the bar carries only the title and the back button.
            AppBarKt.TopAppBar_GHTll3U(composableLambda, null, navigationIcon, null, 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getBlack_0d7_KjU(), 0L, companion.getWhite_0d7_KjU(), companion.getWhite_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 15 | 0xd86, 18), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
