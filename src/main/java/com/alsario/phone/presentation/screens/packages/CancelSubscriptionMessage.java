/*
 * Builds the message text for the cancel-subscription dialog. It picks one of two strings
 * depending on whether a next-payment date was supplied, and shows the result with Text. Its trace
 * key is -2002412143.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CancelSubscriptionMessage implements Function2 {
    /**
     * May be null, in which case the no-date message is chosen.
     */
    public final String $nextPaymentFormatted;

    public CancelSubscriptionMessage(String str) {
        this.$nextPaymentFormatted = str;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        String overridableStringResource;
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2002412143, i, -1, "com.alsario.phone.presentation.screens.packages.CancelSubscriptionDialog.<anonymous> (PackagesScreen.kt:383)");
            }
            String message = this.$nextPaymentFormatted;
            if (message != null) {
                // Each branch opens a replace group with its own key. If the value switches
                // between null and non-null, the composer then swaps the group instead of reusing
                // the other branch's slots.
                composer.startReplaceGroup(-633456211);
                // The captured string becomes the only format argument. For example, a non-null
                // value fills packages_cancel_dialog_message's placeholder, while null takes the
                // else branch.
                overridableStringResource = RemoteTextKt.overridableStringResourceFormat(AppResources.string.packages_cancel_dialog_message, new Object[]{message}, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-633329483);
                // Without a date, the fixed packages_cancel_dialog_message_no_date string is shown
                // instead.
                overridableStringResource = RemoteTextKt.overridableStringResource(composer, AppResources.string.packages_cancel_dialog_message_no_date);
                composer.endReplaceGroup();
            }

            TextKt.Text__4IGK_g(overridableStringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
