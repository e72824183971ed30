/*
 * Builds the composable body for one of five unrelated UI slots, picked by kind: a text button
 * shown only while a string state is null (0), an icon button tied to a CategoryViewModel (1), a
 * text button for a ChannelListsViewModel and UserChannelList (2), a confirm button gated by two
 * text states (3), and a notifications top app bar (any other kind). Each instance carries three
 * untyped references whose roles change with the kind, so the casts in invoke hold only when the
 * constructor used matches the kind. invoke takes a Composer and a boxed Int of change flags, and
 * every branch either draws its UI or skips its whole group.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alsario.phone.domain.model.UserChannelList;
import com.alsario.phone.presentation.screens.category.CategoryActionLambda;
import com.alsario.phone.presentation.screens.category.CategoryComposableSingletons;
import com.alsario.phone.presentation.screens.category.CategoryViewModel;
import com.alsario.phone.presentation.screens.channellists.ChannelListsComposableSingletons;
import com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel;
import com.alsario.phone.presentation.screens.devicelink.DialogConfirmAction;
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceComposables2;
import com.alsario.phone.presentation.screens.notifications.NotificationsScreenLambdas;
import com.alsario.phone.presentation.screens.notifications.NotificationsTopBarActions;
import com.alsario.phone.presentation.screens.notifications.NotificationsViewModel;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Composable content lambdas of several screens, selected by kind.
public final class AuthScreenLambda implements Function2 {
    /**
     * Branch selector for invoke: the first two constructors fix it to 1 and 2, and the general
     * constructor supplies 0, 3 or any other value.
     */
    public final int kind;
    /**
     * These three fields mean different things per kind: for kind 1 action is the click callback
     * and model the CategoryViewModel, for kind 2 action holds the ChannelListsViewModel and model
     * the UserChannelList, and for the default branch state is a NotificationsViewModel and model
     * a State.
     */
    public final Object action;
    public final Object state;
    public final Object model;

    /**
     * Kind 1 setup; the pressed state is only captured into the cached click handler and is never
     * read here.
     */
    public AuthScreenLambda(CategoryViewModel vm, Function0 goToSearch, MutableState pressed) {
        this.kind = 1;
        this.model = vm;
        this.action = goToSearch;
        this.state = pressed;
    }

    /**
     * Kind 2 setup; the view model goes into action and the list into model, the reverse of the
     * kind 1 layout.
     */
    public AuthScreenLambda(ChannelListsViewModel action, UserChannelList list, MutableState isRetrievingName) {
        this.action = action;
        this.model = list;
        this.state = isRetrievingName;
        this.kind = 2;
    }

    /**
     * General setup for kinds 0, 3 and the default branch; the arguments must match that kind's
     * casts, e.g. kind 0 needs MutableState values in both state and model, or invoke throws
     * ClassCastException.
     */
    public AuthScreenLambda(Function action, Object state, State model, int kind) {
        this.action = action;
        this.state = state;
        this.model = model;
        this.kind = kind;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        Composer composer2;
        int intValue;
        Composer composer3;
        Composer composer4;
        Object bVar;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // Low two flag bits equal to 2 mean no input changed; only then, and only while
                // the composer is skipping, is the body bypassed through skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Tracing runs only while a trace is active, and each traceEventStart is
                    // paired with the traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1851871821, intValue, -1, "com.example.phone.presentation.screens.auth.ForgotPasswordDialog.<anonymous> (LoginScreen.kt:937)");
                    }
                    // The button exists only while the string state is null; once the state holds
                    // any value, the button leaves the composition.
                    if (((String) ((MutableState) state).getValue()) == null) {
                        // Enabled only while LoginScreenComposablesKt.readBoolean on the model
                        // state returns false; default mask 506 keeps onClick, enabled and content
                        // as passed and defaults the rest.
                        ButtonKt.TextButton((Function0) action, null, !LoginScreenComposablesKt.readBoolean((MutableState) model), null, null, null, null, null, null, LoginScreenComposables.lambda13, composer, 805306368, 506);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                composer2 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1514895829, intValue, -1, "com.example.phone.presentation.screens.category.CategoryScreen.<anonymous>.<anonymous> (CategoryScreen.kt:145)");
                    }
                    CategoryViewModel categoryViewModel = (CategoryViewModel) model;
                    // The replace group ties the cached handler to this position, so its key must
                    // stay fixed between compositions.
                    composer2.startReplaceGroup(-620416918);
                    // The non-short-circuit | makes both changed calls run on every pass, so both
                    // inputs are recorded in their slots; the handler is rebuilt if either the
                    // view model instance or the callback changed.
                    boolean categoryChanged = composer2.changedInstance(categoryViewModel) | composer2.changed((Function0) action);

                    bVar = composer2.rememberedValue();
                    // The cached handler is reused unless an input changed or this is the first
                    // composition, when the slot still holds the Empty marker.
                    if (categoryChanged || bVar == Composer.Companion.getEmpty()) {
                        bVar = new CategoryActionLambda(categoryViewModel, (Function0) action, (MutableState) state, 0);
                        composer2.updateRememberedValue(bVar);
                    }
                    composer2.endReplaceGroup();
                    // The cached handler is the click action, and
                    // CategoryComposableSingletons.lambda2 supplies the icon content.
                    IconButtonKt.IconButton((Function0) bVar, null, false, null, null, CategoryComposableSingletons.lambda2, composer2, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer2 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1655549508, intValue, -1, "com.example.phone.presentation.screens.channellists.ChannelListsScreen.<anonymous>.<anonymous> (ChannelListsScreen.kt:198)");
                    }
                    ChannelListsViewModel channelListsViewModel = (ChannelListsViewModel) action;
                    composer2.startReplaceGroup(-1238004446);
                    // Same keying as kind 1, but on the view model instance and the list value;
                    // the name-retrieval state is captured, not compared.
                    boolean listChanged = composer2.changedInstance(channelListsViewModel) | composer2.changed((UserChannelList) model);

                    bVar = composer2.rememberedValue();
                    if (listChanged || bVar == Composer.Companion.getEmpty()) {
                        bVar = new CategoryActionLambda(channelListsViewModel, (UserChannelList) model, (MutableState) state, 3);
                        composer2.updateRememberedValue(bVar);
                    }
                    composer2.endReplaceGroup();
                    // Default mask 510 marks enabled as defaulted, so TextButton uses its own
                    // default instead of the false passed here.
                    ButtonKt.TextButton((Function0) bVar, null, false, null, null, null, null, null, null, ChannelListsComposableSingletons.lambda2, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer4 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(500337514, intValue, -1, "com.example.phone.presentation.screens.devicelink.ManualEntryDialog.<anonymous> (ScanDeviceScreen.kt:292)");
                    }
                    Function2 composeFunction2 = (Function2) action;
                    composer4.startReplaceGroup(-693071376);
                    // Only the callback is a key; the two text states are captured when the
                    // handler is built.
                    boolean callbackChanged = composer4.changed(composeFunction2);

                    bVar = composer4.rememberedValue();
                    if (callbackChanged || bVar == Composer.Companion.getEmpty()) {
                        // DialogConfirmAction gets the callback plus both text states, state first
                        // and model second.
                        bVar = new DialogConfirmAction(composeFunction2, (MutableState) state, (MutableState) model, 0);
                        composer4.updateRememberedValue(bVar);
                    }
                    composer4.endReplaceGroup();
                    // Enabled only when StringsKt.isBlank returns false for both strings; if it returns
                    // true for either one, the button is disabled.
                    ButtonKt.TextButton((Function0) bVar, null, (StringsKt.isBlank((String) ((MutableState) state).getValue()) || StringsKt.isBlank((String) ((MutableState) model).getValue())) ? false : true, null, null, null, null, null, null, ScanDeviceComposables2.supportingTextLambda, composer4, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer3 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1701326267, intValue, -1, "com.example.phone.presentation.screens.notifications.NotificationsScreen.<anonymous> (NotificationsScreen.kt:73)");
                    }
                    // TopAppBar gets NotificationsScreenLambdas.contentLambda as its title, an
                    // AuthComposeLambdas built with 8 and the action as its navigation icon, and
                    // NotificationsTopBarActions over the view model and state as its actions;
                    // rememberComposableLambda with fixed keys keeps both lambdas' identity across
                    // recompositions.
                    AppBarKt.TopAppBar_GHTll3U(NotificationsScreenLambdas.contentLambda, null, ComposableLambdaKt.rememberComposableLambda(-76533185, true, new AuthComposeLambdas(8, (Function0) action), composer3, 54), ComposableLambdaKt.rememberComposableLambda(-915840458, true, new NotificationsTopBarActions((NotificationsViewModel) state, (State) model), composer3, 54), 0.0f, null, null, null, composer3, 3462, 242);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
