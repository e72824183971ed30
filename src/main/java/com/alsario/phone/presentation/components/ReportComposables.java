/*
 * Creates the report header and footer composable lambdas once, in a static block, from their
 * singleton content objects.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReportComposables {
    public static final ComposableLambda reportFooter;
    public static final ComposableLambda reportHeader;
    static {
        // Each key must stay unique among composable lambdas so that their groups stay distinct.
        reportHeader = ComposableLambdaKt.composableLambdaInstance(1428113862, false, ReportHeaderContent.INSTANCE);
        reportFooter = ComposableLambdaKt.composableLambdaInstance(-1310192765, false, ReportFooterContent.INSTANCE);
    }
}
