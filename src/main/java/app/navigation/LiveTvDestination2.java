/*
 * Renders the live TV EPG destination. Three callbacks of different types, all bound to the stored
 * NavHostController, are built or reused and passed to EPGScreenKt.EPGScreen. Each sits in a
 * remembered slot of one replace group and is rebuilt only when the controller is reported as
 * changed or the slot is Empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;

/**
 * LiveTV composable destination (3 lambdas).
 */
public final class LiveTvDestination2 implements kotlin.jvm.functions.Function4 {
    /**
     * All three callbacks capture this controller.
     */
    public final NavHostController navController;

    public LiveTvDestination2(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) p1;
        NavBackStackEntry it = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        int changed = BackHelpers.intValueChecked((Number) p4, animatedContentScope, "$this$composable", it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2130197933, changed, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:644)");
        }
        composer.startReplaceGroup(-120388430);
        NavHostController navHostController = this.navController;
        boolean changedInstance = composer.changedInstance(navHostController);
        Object next = composer.rememberedValue();
        if (changedInstance || next == Composer.Companion.getEmpty()) {
            // The first slot holds a DateFormatter built with 10 and cast to kotlin.jvm.functions.Function0. The Empty
            // check makes first composition always create it.
            next = new DateFormatter(navHostController, 10);
            composer.updateRememberedValue(next);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) next;
        boolean changedNavController = BackHelpers.changedNavController(composer, -120386132, navHostController);
        Object next2 = composer.rememberedValue();
        if (changedNavController || next2 == Composer.Companion.getEmpty()) {
            // The second slot holds an ItemRenderer built with 13 and cast to kotlin.jvm.functions.Function1. Its key
            // differs from the other blocks, which keep the change checks apart.
            next2 = new ItemRenderer(navHostController, 13);
            composer.updateRememberedValue(next2);
        }
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) next2;
        boolean changedNavController2 = BackHelpers.changedNavController(composer, -120382675, navHostController);
        Object next3 = composer.rememberedValue();
        if (changedNavController2 || next3 == Composer.Companion.getEmpty()) {
            // The third slot holds a ChannelListState built with 3 and cast to kotlin.jvm.functions.Function2. These three
            // casts run on every composition, so a stored object of another type fails there.
            next3 = new ChannelListState(navHostController, 3);
            composer.updateRememberedValue(next3);
        }
        // The group ends before EPGScreen so that the screen's slots do not follow these three.
        composer.endReplaceGroup();
        // Callbacks go in slot order, followed by two nulls, the composer and 0.
        EPGScreenKt.EPGScreen(nodeFactory, function1, (kotlin.jvm.functions.Function2) next3, null, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
