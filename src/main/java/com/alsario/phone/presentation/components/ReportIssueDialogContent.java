/*
 * Composes the report-issue submit button. It remembers a submit action keyed on the view model,
 * description, channel id and video id, and rebuilds it when any of these changes or the slot is
 * empty. The button is enabled only while a choice is selected and no send is in progress.
 * ReportIssueButtonContent reads the same state to draw the label.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportIssueDialogContent implements Function2 {
    public final Long $channelId;
    public final String $description;
    public final State $state;
    public final Long $videoId;
    public final ReportIssueViewModel $viewModel;

    public ReportIssueDialogContent(ReportIssueViewModel reportIssueViewModel, String str, Long l, Long l2, State state) {
        this.$viewModel = reportIssueViewModel;
        this.$description = str;
        this.$channelId = l;
        this.$videoId = l2;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped through skipToGroupEnd only when the low two bits of the flags equal 2 and the
        // composer is skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1751961171, intValue, -1, "com.alsario.phone.presentation.components.ReportIssueDialog.<anonymous> (ReportIssueDialog.kt:172)");
            }
            // startReplaceGroup here and endReplaceGroup after the remember block must stay
            // paired.
            composer.startReplaceGroup(-944131187);
            ReportIssueViewModel reportIssueViewModel = this.$viewModel;
            String str = this.$description;
            Long l = this.$channelId;
            Long l2 = this.$videoId;
            State state = this.$state;
            // The non-short-circuit | runs all four change checks on every pass, even after an
            // earlier one has reported a change.
            boolean changed = composer.changedInstance(reportIssueViewModel) | composer.changed(str) | composer.changed(l) | composer.changed(l2);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Selector 0 makes ReportSubmitAction call submit(description, channelId, videoId)
                // on the view model.
                rememberedValue = new ReportSubmitAction(reportIssueViewModel, str, l, l2, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 submitAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Enabled is false when selected is null or isSending is true. For example, with a
            // selection and isSending false the button is enabled; once isSending turns true it is
            // disabled.
            ButtonKt.TextButton(submitAction, null, (((ReportIssueUiState) state.getValue()).getSelected() == null || ((ReportIssueUiState) state.getValue()).isSending()) ? false : true, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1529212426, true, new ReportIssueButtonContent(state), composer, 54), composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
