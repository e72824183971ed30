/*
 * Renders the drama feed destination. It builds or reuses two callbacks bound to the stored
 * NavHostController and passes them, with the injected ExoPlayerManager, to DramaFeedScreen. The
 * callbacks live in remembered slots inside one replace group and are rebuilt only when the
 * controller is reported as changed or a slot is empty. The player manager is not cached here and
 * goes straight through on every composition.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.screens.drama.DramaFeedScreenKt;

/**
 * Drama composable destination.
 */
public final class DramaDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;
    /**
     * This field is never remembered or change-checked here, so whichever instance the destination
     * was built with reaches every composition of the screen.
     */
    public final ExoPlayerManager exoPlayerManager;

    public DramaDestination(NavHostController navController, ExoPlayerManager exoPlayerManager) {
        this.navController = navController;
        this.exoPlayerManager = exoPlayerManager;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) p1;
        NavBackStackEntry it = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        int changed = BackHelpers.intValueChecked((Number) p4, animatedContentScope, "$this$composable", it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2089239625, changed, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:463)");
        }
        composer.startReplaceGroup(-120635438);
        NavHostController navHostController = this.navController;
        // The first slot uses changedInstance. Its Empty value on first composition always leads
        // to a ChannelClickAction built with 25.
        boolean changedInstance = composer.changedInstance(navHostController);
        Object next = composer.rememberedValue();
        if (changedInstance || next == Composer.Companion.getEmpty()) {
            next = new ChannelClickAction(navHostController, 25);
            composer.updateRememberedValue(next);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) next;
        // The second slot is checked through BackHelpers.changedNavController with its own key.
        // Swapping these two blocks would swap the cached callbacks between the screen's first two
        // parameters.
        boolean changedNavController = BackHelpers.changedNavController(composer, -120633043, navHostController);
        Object next2 = composer.rememberedValue();
        if (changedNavController || next2 == Composer.Companion.getEmpty()) {
            next2 = new ChannelClickAction(navHostController, 26);
            composer.updateRememberedValue(next2);
        }
        composer.endReplaceGroup();
        // The third argument is null, the player manager goes fourth, and 0 is passed last.
        DramaFeedScreenKt.DramaFeedScreen(nodeFactory, (kotlin.jvm.functions.Function0) next2, null, this.exoPlayerManager, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
