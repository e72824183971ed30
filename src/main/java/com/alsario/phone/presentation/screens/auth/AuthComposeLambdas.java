/*
 * Renders the small composable slots that several screens put in their top app bars and dialogs:
 * back buttons, dialog text buttons and whole app bars. Each instance draws one slot, chosen by
 * its kind, and wires the stored click action into the button it emits. Every call gets a Composer
 * and an integer of change flags, skips the whole group when Compose reports nothing to redraw,
 * and otherwise emits an IconButton, a TextButton or a TopAppBar. The app-bar kinds (1, 12 and the
 * default) build a nested instance of this same class (kinds 0, 11 and 15) for their navigation
 * icon and give it the same click action, so one handler serves both levels.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;

import com.alsario.phone.presentation.screens.channellists.ChannelListsComposableSingletons;
import com.alsario.phone.presentation.screens.library.LibraryScreenLambdas;
import com.alsario.phone.presentation.screens.notifications.NotificationsScreenLambdas;
import com.alsario.phone.presentation.screens.packages.PackagesScreenLambdas;
import com.alsario.phone.presentation.screens.profile.ProfileDialogComposables;
import com.alsario.phone.presentation.screens.profile.ProfileScreenComposables;
import com.alsario.phone.presentation.theme.ThemeColors;
import com.alsario.phone.presentation.vpn.VpnComposableSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One instance stands for one slot. Its kind and click action are fixed at construction, and every
 * call to invoke redraws the same slot.
 */
public final class AuthComposeLambdas implements Function2 {
    /**
     * Kinds 0 to 15 each have their own branch in invoke. Any other value, for example 16 or -1,
     * falls to the default branch and draws the VPN app bar.
     */
    public final int kind;
    /**
     * Given as the onClick of every button this class emits, and passed on unchanged to the nested
     * instance that the app-bar kinds create. Nothing in this class calls it directly.
     */
    public final Function0 onClick;

    /**
     * Whatever the parameter is called, the second argument is used only as the click action
     * described on the field.
     */
    public AuthComposeLambdas(int i, Function0 nodeFactory) {
        this.kind = i;
        this.onClick = nodeFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch works the same way: cast the arguments, check whether to skip, optionally
        // mark a trace section, emit one composable, and return the same constant.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer is currently skipping. For example, flags 2 with skipping on go to
                // skipToGroupEnd. Flags 0, 1 or 3 always redraw, as does any value when skipping
                // is off.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Tracing calls run only while a trace is in progress. Each start is paired
                    // with the traceEventEnd below, so the emit call between them must not return
                    // early.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-951729477, intValue, -1, "com.alsario.phone.presentation.screens.auth.DeviceSelectionScreen.<anonymous>.<anonymous> (DeviceSelectionScreen.kt:64)");
                    }
                    // Back button for the device selection app bar. The composer is passed through
                    // so the button joins the current group.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, DeviceSelectionComposables.navigationIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the content drawn earlier for this group without running any
                    // of the code above it.
                    composer.skipToGroupEnd();
                }
                // Callers get nothing useful from the result. Every branch returns this same
                // constant.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1234251765, intValue2, -1, "com.alsario.phone.presentation.screens.auth.DeviceSelectionScreen.<anonymous> (DeviceSelectionScreen.kt:55)");
                    }
                    // Device selection app bar. The navigation-icon slot is a remembered lambda
                    // wrapping a kind-0 instance, and its key matches the trace key used inside
                    // case 0, which keeps the inner group stable across recompositions. The
                    // container color is a fixed literal color rather than a theme color.
                    AppBarKt.TopAppBar_GHTll3U(DeviceSelectionComposables.title, null, ComposableLambdaKt.rememberComposableLambda(-951729477, true, new AuthComposeLambdas(0, this.onClick), composer2, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ColorKt.Color(4279046423L), 0L, 0L, 0L, 0L, composer2, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer2, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-984059486, intValue3, -1, "com.alsario.phone.presentation.screens.channellists.ChannelPickerDialog.<anonymous> (ChannelListsScreen.kt:408)");
                    }
                    // Text button for the channel picker dialog. It shows that screen's stored
                    // label and runs the shared click action.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ChannelListsComposableSingletons.channelPickerButtonLabel, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1023624010, intValue4, -1, "com.alsario.phone.presentation.screens.channellists.NameDialog.<anonymous> (ChannelListsScreen.kt:362)");
                    }
                    // Text button for the name dialog. It differs from case 2 only in the label it
                    // shows.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ChannelListsComposableSingletons.nameDialogButtonLabel, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(510075139, intValue5, -1, "com.alsario.phone.presentation.screens.library.RemoveConfirmDialog.<anonymous> (LibraryScreen.kt:697)");
                    }
                    // Confirm button of the library's remove dialog. Its dismiss button is case 5.
                    // Each button needs its own instance, because both read the one stored click
                    // action.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, LibraryScreenLambdas.removeConfirmLabel, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-813103807, intValue6, -1, "com.alsario.phone.presentation.screens.library.RemoveConfirmDialog.<anonymous> (LibraryScreen.kt:702)");
                    }
                    // Dismiss button of the same remove dialog as case 4. It is built from a
                    // separate instance carrying the dismiss action.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, LibraryScreenLambdas.removeDismissLabel, composer6, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2057930691, intValue7, -1, "com.alsario.phone.presentation.screens.library.RemoveHistoryConfirmDialog.<anonymous> (LibraryScreen.kt:663)");
                    }
                    // Confirm button of the remove-history dialog. It pairs with the dismiss
                    // button in case 7.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, LibraryScreenLambdas.removeHistoryConfirmLabel, composer7, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(652739013, intValue8, -1, "com.alsario.phone.presentation.screens.library.RemoveHistoryConfirmDialog.<anonymous> (LibraryScreen.kt:668)");
                    }
                    // Dismiss button of the remove-history dialog. Only its label and trace key
                    // differ from case 6.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, LibraryScreenLambdas.removeHistoryDismissLabel, composer8, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-76533185, intValue9, -1, "com.alsario.phone.presentation.screens.notifications.NotificationsScreen.<anonymous>.<anonymous> (NotificationsScreen.kt:76)");
                    }
                    // Back button for the notifications screen. It uses that screen's navigation
                    // icon and the shared click action.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, NotificationsScreenLambdas.navigationIcon, composer9, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1510567052, intValue10, -1, "com.alsario.phone.presentation.screens.packages.CancelSubscriptionDialog.<anonymous> (PackagesScreen.kt:392)");
                    }
                    // Confirm button of the cancel-subscription dialog. It is the only text button
                    // here that sets colors: the second color argument is the theme's error color,
                    // read from MaterialTheme through this composer, and the other color slots are
                    // 0L.
                    ButtonKt.TextButton(this.onClick, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, MaterialTheme.INSTANCE.getColorScheme(composer10, MaterialTheme.$stable).getError_0d7_KjU(), 0L, 0L, composer10, ButtonDefaults.$stable << 12, 13), null, null, null, null, PackagesScreenLambdas.cancelSubscriptionConfirmLabel, composer10, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(105375374, intValue11, -1, "com.alsario.phone.presentation.screens.packages.CancelSubscriptionDialog.<anonymous> (PackagesScreen.kt:402)");
                    }
                    // Dismiss button of the cancel-subscription dialog. It keeps the default
                    // colors, unlike its confirm button in case 9.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, PackagesScreenLambdas.cancelSubscriptionDismissLabel, composer11, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) != 2 || !composer12.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1187230908, intValue12, -1, "com.alsario.phone.presentation.screens.packages.PackagesScreen.<anonymous>.<anonymous> (PackagesScreen.kt:169)");
                    }
                    // Back button that case 12 nests into the packages app bar. Its trace key
                    // matches the key that case 12 remembers it under.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, PackagesScreenLambdas.navigationIcon, composer12, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) != 2 || !composer13.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2127010250, intValue13, -1, "com.alsario.phone.presentation.screens.packages.PackagesScreen.<anonymous> (PackagesScreen.kt:166)");
                    }
                    // Packages app bar. As in case 1, it nests a kind-11 instance remembered under
                    // that instance's trace key. Its colors come from ThemeColors: opaque black in
                    // the first slot and white in the third and fourth.
                    AppBarKt.TopAppBar_GHTll3U(PackagesScreenLambdas.title, null, ComposableLambdaKt.rememberComposableLambda(-1187230908, true, new AuthComposeLambdas(11, this.onClick), composer13, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.opaqueBlack, 0L, ThemeColors.white, ThemeColors.white, 0L, composer13, (TopAppBarDefaults.$stable << 15) | 3462, 18), null, composer13, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 3) != 2 || !composer14.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1293546124, intValue14, -1, "com.alsario.phone.presentation.screens.profile.ProfileConfirmDialog.<anonymous> (ProfileScreen.kt:334)");
                    }
                    // Confirm button of the profile confirm dialog. It shows that screen's stored
                    // label.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ProfileScreenComposables.profileConfirmButtonLabel, composer14, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 3) != 2 || !composer15.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2029718877, intValue15, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinPrompt.<anonymous> (ProfileSelectionScreen.kt:225)");
                    }
                    // Button of the profile PIN prompt. It runs the shared click action like the
                    // other dialog buttons.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, ProfileDialogComposables.pinPromptButtonLabel, composer15, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if ((intValue16 & 3) != 2 || !composer16.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(953836721, intValue16, -1, "com.alsario.phone.presentation.vpn.VpnScreen.<anonymous>.<anonymous> (VpnScreen.kt:56)");
                    }
                    // Back button that the default branch nests into the VPN app bar.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, VpnComposableSingletons.navigationIcon, composer16, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Covers every kind not matched above, so an out-of-range kind still draws the VPN app
            // bar and never throws.
            default:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 3) != 2 || !composer17.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1978755017, intValue17, -1, "com.alsario.phone.presentation.vpn.VpnScreen.<anonymous> (VpnScreen.kt:53)");
                    }
                    // VPN app bar. It nests a kind-15 instance remembered under that instance's
                    // trace key and, unlike the other two app bars, passes null instead of a
                    // colors object.
                    AppBarKt.TopAppBar_GHTll3U(VpnComposableSingletons.title, null, ComposableLambdaKt.rememberComposableLambda(953836721, true, new AuthComposeLambdas(15, this.onClick), composer17, 54), null, 0.0f, null, null, null, composer17, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
