/*
 * Draws the lock toggle icon in the top bar from a single captured flag. When locked it shows the
 * closed Lock vector tinted with ThemeColors.getCyanState(); when unlocked it shows the open-lock
 * vector in white.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Lock toggle icon; the description names the action the button performs. */
public final class LockIcon implements Function2 {
    public final boolean $isLocked;

    public LockIcon(boolean isLocked) {
        this.$isLocked = isLocked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // If the low two bits of the change mask equal 2 and the composer is skipping, the icon
        // from the previous pass is kept as it is.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1513435287, i, -1, "com.alsario.phone.presentation.screens.player.TopControlsBar.<anonymous>.<anonymous> (PlayerScreen.kt:1068)");
        }
        // Example: isLocked=true shows the closed lock but reads "Unlock". The two descriptions
        // are fixed strings and are not looked up as resources.
        IconKt.Icon_ww6aTOc(this.$isLocked ? LockKt.getLock(Icons.INSTANCE.getDefault()) : LockOpenKt.getLockOpen(Icons.INSTANCE.getDefault()), this.$isLocked ? "Unlock" : "Lock", null, this.$isLocked ? ThemeColors.getCyanState() : ThemeColors.White, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
