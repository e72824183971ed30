/*
 * Supplies the bodies of several composable content slots through one two-argument invoke, chosen
 * by kind: 0 is a report-dialog confirm button, 1 a name-dialog confirm button, 2 a profile-dialog
 * button, 3 a dropdown label, 4 a settings info row, and any other value a settings button. Every
 * branch first checks the incoming change flags and skips its group when nothing changed and the
 * composer allows skipping. Otherwise it opens a trace section if tracing is active, emits its
 * content and closes the trace. Branch 1 and the last branch remember a click action inside a
 * replace group, so the same action object survives recompositions until its key changes.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alsario.phone.presentation.screens.settings.SettingsClickAction;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;
import com.alsario.phone.presentation.screens.settings.SettingsScreenLambdas;
import com.alsario.phone.presentation.screens.settings.SettingsUiState;
import com.alsario.phone.presentation.screens.settings.SettingsViewModel;

/**
 * Each instance holds a kind and two untyped captures, and each branch applies its own casts to
 * first and second. An instance built with mismatched objects therefore fails only when invoke
 * runs.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 through 4 each have their own branch, and every other value
     * falls to the settings button branch.
     */
    public final int kind;
    /**
     * Per branch: click handler (0, 2), confirm callback (1), label text that may be null (3),
     * label string (4) or settings view model (other).
     */
    public final Object first;
    /**
     * Per branch: State of ReportIssueUiState (0), MutableState holding the entered text (1),
     * button text (2), fallback label (3), SettingsUiState (4), or a MutableState handed to the
     * click action (other).
     */
    public final Object second;

    /**
     * The argument order is (first, second, kind), which differs from the field order.
     */
    public ComposeContentLambda(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each kind is the content of a different dialog button or label.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // When the low two bits equal 2, no argument changed. If skipping is allowed,
                    // the content already emitted is kept and nothing below runs; every branch
                    // repeats this check.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace start and end are guarded by the same check, so they stay paired.
                        // The string only labels the trace section.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(921307537, changed, -1,
                                    "com.alsario.phone.presentation.components.ReportIssueDialog.<anonymous> (ReportIssueDialog.kt:184)");
                        }
                        // The button is disabled while the report is submitting. The state is read
                        // on every recomposition, so the button reenables when isSubmitting turns
                        // false.
                        boolean enabled = !((ReportIssueUiState) ((State) second).getValue()).isSubmitting;
                        ComposableLambda content = ConfirmComposables.confirmTitle;
                        // Mask 506 leaves the enabled bit clear, so TextButton uses the computed
                        // enabled value; only onClick, enabled and content are supplied.
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) first, null, enabled, null, null, null, null, null, null, content,
                                composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-412354952, changed, -1,
                                    "com.alsario.phone.presentation.screens.channellists.NameDialog.<anonymous> (ChannelListsScreen.kt:357)");
                        }
                        // The replace group wraps the remembered slot so that the remember call
                        // keeps a stable position.
                        composer.startReplaceGroup(1179406141);
                        kotlin.jvm.functions.Function1 onConfirm = (kotlin.jvm.functions.Function1) first;
                        // changed compares by equality, so a new callback that equals the old one
                        // keeps the remembered action.
                        boolean callbackChanged = composer.changed(onConfirm);
                        Object remembered = composer.rememberedValue();
                        MutableState state = (MutableState) second;
                        // A StateCallbackAction of kind 2 is created on first composition or when
                        // the callback changes. It reads the state when clicked, so it does not
                        // need rebuilding when the text changes.
                        if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateCallbackAction(onConfirm, state, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        // The button is disabled whenever isBlank returns true for the current
                        // text. This is the same test that StateCallbackAction kind 4 applies
                        // before calling back.
                        ButtonKt.TextButton(onClick, null, !kotlin.text.StringsKt.isBlank((String) state.getValue()), null, null, null, null,
                                null, null,
                                com.alsario.phone.presentation.screens.channellists.ChannelListsComposableSingletons.confirmButtonLabel,
                                composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-110323062, changed, -1,
                                    "com.alsario.phone.presentation.screens.profile.ProfileConfirmDialog.<anonymous> (ProfileScreen.kt:329)");
                        }
                        // The button label is remembered as a composable lambda under a fixed key,
                        // wrapping the text held in second.
                        ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-559207929, true,
                                new com.alsario.phone.presentation.screens.auth.ScreenContentLambda2((String) second, 2),
                                composer, 54);
                        // Mask 510 sets the enabled bit, so the false passed here is not used and
                        // TextButton falls back to its own default for enabled.
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) first, null, false, null, null, null, null, null, null, lambda,
                                composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(804717559, changed, -1,
                                    "com.alsario.phone.presentation.screens.search.FilterDropdown.<anonymous>.<anonymous> (UnifiedSearchScreen.kt:270)");
                        }
                        String label = (String) first;
                        // Shows first when it is non-null and second otherwise. An empty first
                        // string is still shown, not replaced.
                        TextKt.Text__4IGK_g(label == null ? (String) second : label, null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-445252411, changed, -1,
                                    "com.alsario.phone.presentation.screens.settings.SettingsContent.<anonymous>.<anonymous> (SettingsScreen.kt:337)");
                        }
                        SettingsUiState uiState = (SettingsUiState) second;
                        String appVersion = uiState.appVersion;
                        // The label comes from first, and both version values come from the same
                        // SettingsUiState snapshot.
                        SettingsComposables.InfoRow((String) first, appVersion, uiState.buildNumber, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1964289477, changed, -1,
                                    "com.alsario.phone.presentation.screens.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:179)");
                        }
                        composer.startReplaceGroup(-1344057016);
                        SettingsViewModel viewModel = (SettingsViewModel) first;
                        // changedInstance compares by identity, so any new view model instance
                        // rebuilds the click action, even one that is equal to the old instance.
                        boolean changedInstance = composer.changedInstance(viewModel);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            // The action receives the view model and the MutableState from second,
                            // always with kind 2.
                            remembered = new SettingsClickAction(viewModel, (MutableState) second, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        // As in kind 2, mask 510 means TextButton's default replaces the false
                        // enabled argument.
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                SettingsScreenLambdas.buttonLabel, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
