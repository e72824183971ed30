/*
 * Holds the scan-device screen's fixed composable pieces as static ComposableLambda instances.
 * Each wraps one singleton body under its own group key, created with tracked set to false. Other
 * classes in this package read these fields instead of building new lambdas. For example,
 * ScanDeviceTopBar takes topBarTitleLambda, and DialogButtonLambda takes the confirm, dismiss,
 * manual-entry and navigation-icon labels. One instance therefore serves every composition.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScanDeviceComposables2 {

    /**
     * All sixteen instances are built together the first time any field of the class is read,
     * because static initialization runs once for the whole class.
     */
    public static final ComposableLambda topBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(-987323459, false, TopBarTitleLambda.INSTANCE);
    /**
     * The key -1549075010 is the same one BackIconLambda uses for its trace event, so the two
     * numbers are kept in step.
     */
    public static final ComposableLambda navigationIconLambda = ComposableLambdaKt.composableLambdaInstance(-1549075010, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(770610206, false, DialogTitleLambda.INSTANCE);
    /**
     * Used as the label of the clear-error text button in ScanDeviceContentLambda's variant 0.
     */
    public static final ComposableLambda actionButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(-613363836, false, ActionButtonLabelLambda.INSTANCE);
    public static final ComposableLambda dialogBodyLambda = ComposableLambdaKt.composableLambdaInstance(-2036104821, false, DialogBodyLambda.INSTANCE);
    public static final ComposableLambda textFieldLambda = ComposableLambdaKt.composableLambdaInstance(-857298639, false, TextFieldLambda.INSTANCE);
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(798719084, false, PlaceholderLambda.INSTANCE);
    public static final ComposableLambda supportingTextLambda = ComposableLambdaKt.composableLambdaInstance(-1116551155, false, SupportingTextLambda.INSTANCE);
    public static final ComposableLambda manualEntryLabelLambda = ComposableLambdaKt.composableLambdaInstance(-2039718581, false, ManualEntryLabelLambda.INSTANCE);
    public static final ComposableLambda deviceListItemLambda = ComposableLambdaKt.composableLambdaInstance(-1345997338, false, DeviceListItemLambda.INSTANCE);
    public static final ComposableLambda statusLabelLambda = ComposableLambdaKt.composableLambdaInstance(1982157813, false, StatusLabelLambda.INSTANCE);
    public static final ComposableLambda helperTextLambda = ComposableLambdaKt.composableLambdaInstance(-1856595618, false, HelperTextLambda.INSTANCE);
    public static final ComposableLambda confirmLabelLambda = ComposableLambdaKt.composableLambdaInstance(-2139302279, false, ConfirmLabelLambda.INSTANCE);
    public static final ComposableLambda dismissLabelLambda = ComposableLambdaKt.composableLambdaInstance(1891017527, false, DismissLabelLambda.INSTANCE);
    public static final ComposableLambda errorTextLambda = ComposableLambdaKt.composableLambdaInstance(104031890, false, ErrorTextLambda.INSTANCE);
    public static final ComposableLambda scanButtonLambda = ComposableLambdaKt.composableLambdaInstance(-28291855, false, ScanButtonLambda.INSTANCE);

}
