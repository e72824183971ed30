/*
 * Calls one of three text composables again with the stored string and flags: mode 0 calls
 * CenteredMessage, mode 1 calls ChannelLogo, and any other value calls
 * ProfileScreenKt.ProfileMessageBanner.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelListTextContent implements Function2 {
    // Selects which composable renders the text
    public final int mode;
    public final int changed;
    public final String text;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ChannelListTextContent(String str, int i, int i2) {
        this.mode = i2;
        this.text = str;
        this.changed = i;
    }

    /**
     * i is unused. The stored changed value, with bit 0 or-ed in, forces the chosen composable to
     * run; changed = 0 passes 1 to updateChangedFlags. Mode 5 falls through to the banner.
     */
    public final void invoke(Composer composer, int i) {
        int i2 = this.mode;
        if (i2 == 0) {
            ChannelListsScreenKt.CenteredMessage(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        } else if (i2 == 1) {
            ChannelListsScreenKt.ChannelLogo(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        } else {
            ProfileScreenKt.ProfileMessageBanner(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }
    }
}
