/*
 * Renders the settings destination. It builds or reuses four callbacks, one ChannelClickAction and
 * three DateFormatter objects, all bound to the stored NavHostController, and passes them in order
 * to SettingsComposables.SettingsScreen. Each is cached in a remembered slot of one replace group.
 * It is rebuilt only when the controller is reported as changed or the slot is still Empty.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;

/**
 * Settings composable destination (4 lambdas).
 */
public final class SettingsDestination implements kotlin.jvm.functions.Function4 {
    /**
     * All four callbacks capture this controller, so they are all rebuilt together when it
     * differs.
     */
    public final NavHostController navController;

    public SettingsDestination(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) p1;
        NavBackStackEntry it = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        int changed = BackHelpers.intValueChecked((Number) p4, animatedContentScope, "$this$composable", it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(409552058, changed, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:555)");
        }
        // The four remembered slots are read by position inside this group, so their order must
        // match the four leading screen parameters.
        composer.startReplaceGroup(-120510190);
        NavHostController navHostController = this.navController;
        boolean changedInstance = composer.changedInstance(navHostController);
        Object next = composer.rememberedValue();
        // On first composition the slot is Empty, so the ChannelClickAction built with 29 is
        // always created once.
        if (changedInstance || next == Composer.Companion.getEmpty()) {
            next = new ChannelClickAction(navHostController, 29);
            composer.updateRememberedValue(next);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) next;
        boolean changedNavController = BackHelpers.changedNavController(composer, -120508108, navHostController);
        Object next2 = composer.rememberedValue();
        if (changedNavController || next2 == Composer.Companion.getEmpty()) {
            // The three DateFormatter slots are built with second arguments 0, 1 and 2. Each is
            // cast to kotlin.jvm.functions.Function0, the same type as the first slot.
            next2 = new DateFormatter(navHostController, 0);
            composer.updateRememberedValue(next2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) next2;
        boolean changedNavController2 = BackHelpers.changedNavController(composer, -120505720, navHostController);
        Object next3 = composer.rememberedValue();
        if (changedNavController2 || next3 == Composer.Companion.getEmpty()) {
            next3 = new DateFormatter(navHostController, 1);
            composer.updateRememberedValue(next3);
        }
        kotlin.jvm.functions.Function0 nodeFactory3 = (kotlin.jvm.functions.Function0) next3;
        boolean changedNavController3 = BackHelpers.changedNavController(composer, -120502679, navHostController);
        Object next4 = composer.rememberedValue();
        if (changedNavController3 || next4 == Composer.Companion.getEmpty()) {
            next4 = new DateFormatter(navHostController, 2);
            composer.updateRememberedValue(next4);
        }
        // Closing the group before the screen call keeps the screen's own slots separate from
        // these four.
        composer.endReplaceGroup();
        // The three nulls fill the parameters after the callbacks, and 0 is the final int.
        SettingsComposables.SettingsScreen(nodeFactory, nodeFactory2, nodeFactory3, (kotlin.jvm.functions.Function0) next4, null, null, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
