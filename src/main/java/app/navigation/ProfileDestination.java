/*
 * Renders the profile screen for one navigation destination. Each call reads the Compose
 * arguments, creates or reuses seven callback objects bound to the stored NavHostController, and
 * passes them in order to ProfileComponentsKt.profileScreen. Each callback is cached in the
 * composition's remembered slots. It is rebuilt only when the controller is reported as changed or
 * the slot is still empty, so recompositions with the same controller hand the screen the same
 * objects. The slots sit inside one replace group and are read by position, so their count and
 * order must stay fixed.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import com.alsario.phone.presentation.screens.profile.ProfileComponentsKt;

/**
 * Profile composable destination (7 lambdas).
 */
public final class ProfileDestination implements kotlin.jvm.functions.Function4 {
    /**
     * Every callback built below captures this controller. A new ProfileDestination built with a
     * different controller makes the change checks report a change and rebuild all seven.
     */
    public final NavHostController navController;

    public ProfileDestination(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The four untyped parameters are cast in a fixed order: scope, back-stack entry,
        // composer, then a Number whose int result is used only for tracing. An argument of the
        // wrong type fails here with ClassCastException.
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) p1;
        NavBackStackEntry it = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        int changed = BackHelpers.intValueChecked((Number) p4, animatedContentScope, "$this$composable", it, "it");
        // Tracing runs only while a trace is active, and each start is paired with the end after
        // the screen call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1210570478, changed, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:288)");
        }
        // Each rememberedValue call inside this group reads the next slot. Inserting, removing or
        // reordering a block would hand a cached callback to the wrong screen parameter.
        composer.startReplaceGroup(170454455);
        NavHostController navHostController = this.navController;
        boolean changedInstance = composer.changedInstance(navHostController);
        Object next = composer.rememberedValue();
        // On first composition the slot holds the Empty sentinel, so a ChannelClickAction is
        // always built. After that it is reused, so ten recompositions with one controller produce
        // one object.
        if (changedInstance || next == Composer.Companion.getEmpty()) {
            next = new ChannelClickAction(navHostController, 19);
            composer.updateRememberedValue(next);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) next;
        // The later blocks call BackHelpers.changedNavController with their own keys instead of
        // changedInstance. Its boolean plays the same role in the rebuild decision.
        boolean changedNavController = BackHelpers.changedNavController(composer, 170457290, navHostController);
        Object next2 = composer.rememberedValue();
        if (changedNavController || next2 == Composer.Companion.getEmpty()) {
            next2 = new ChannelClickAction(navHostController, 20);
            composer.updateRememberedValue(next2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) next2;
        boolean changedNavController2 = BackHelpers.changedNavController(composer, 170460648, navHostController);
        Object next3 = composer.rememberedValue();
        if (changedNavController2 || next3 == Composer.Companion.getEmpty()) {
            next3 = new ChannelClickAction(navHostController, 21);
            composer.updateRememberedValue(next3);
        }
        kotlin.jvm.functions.Function0 nodeFactory3 = (kotlin.jvm.functions.Function0) next3;
        boolean changedNavController3 = BackHelpers.changedNavController(composer, 170463947, navHostController);
        Object next4 = composer.rememberedValue();
        if (changedNavController3 || next4 == Composer.Companion.getEmpty()) {
            // This fourth slot holds an ItemRenderer cast to kotlin.jvm.functions.Function1 rather than kotlin.jvm.functions.Function0, so it has
            // a different type from the other six.
            next4 = new ItemRenderer(navHostController, 8);
            composer.updateRememberedValue(next4);
        }
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) next4;
        boolean changedNavController4 = BackHelpers.changedNavController(composer, 170467439, navHostController);
        Object next5 = composer.rememberedValue();
        if (changedNavController4 || next5 == Composer.Companion.getEmpty()) {
            next5 = new ChannelClickAction(navHostController, 22);
            composer.updateRememberedValue(next5);
        }
        kotlin.jvm.functions.Function0 nodeFactory4 = (kotlin.jvm.functions.Function0) next5;
        boolean changedNavController5 = BackHelpers.changedNavController(composer, 170470988, navHostController);
        Object next6 = composer.rememberedValue();
        if (changedNavController5 || next6 == Composer.Companion.getEmpty()) {
            next6 = new ChannelClickAction(navHostController, 23);
            composer.updateRememberedValue(next6);
        }
        kotlin.jvm.functions.Function0 nodeFactory5 = (kotlin.jvm.functions.Function0) next6;
        boolean changedNavController6 = BackHelpers.changedNavController(composer, 170474035, navHostController);
        Object next7 = composer.rememberedValue();
        if (changedNavController6 || next7 == Composer.Companion.getEmpty()) {
            next7 = new ChannelClickAction(navHostController, 24);
            composer.updateRememberedValue(next7);
        }
        // The group closes before profileScreen runs, so the screen's own slots stay outside these
        // seven.
        composer.endReplaceGroup();
        // Arguments follow slot order. The eighth is null and the last int passed is 0.
        ProfileComponentsKt.profileScreen(nodeFactory, nodeFactory2, nodeFactory3, function1, nodeFactory4, nodeFactory5, (kotlin.jvm.functions.Function0) next7, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
