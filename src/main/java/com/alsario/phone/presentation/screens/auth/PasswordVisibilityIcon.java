/*
 * Draws the password visibility icon from one shared Boolean state: true shows the VisibilityOff
 * icon with the cd_hide_password description, and false shows the Visibility icon with
 * cd_show_password.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    /**
     * Read as a Boolean on every composition; any other value type would fail the cast.
     */
    public final MutableState visibleState;

    public PasswordVisibilityIcon(MutableState visibleState) {
        this.visibleState = visibleState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        String composeResource;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(659662303, intValue, -1, "com.example.phone.presentation.screens.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:336)");
            }
            State state = this.visibleState;
            // The icon and its description read the same state in one pass, so they always agree
            // within a composition; e.g. true yields VisibilityOff plus cd_hide_password.
            ImageVector instance = ((Boolean) state.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault()) : VisibilityKt.getVisibility(Icons.INSTANCE.getDefault());
            if (((Boolean) state.getValue()).booleanValue()) {
                // Each branch has its own replace group key, so the string lookup keeps a separate
                // slot per branch when the state flips.
                composer.startReplaceGroup(836617265);
                composeResource = RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_hide_password);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(836754161);
                composeResource = RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_show_password);
                composer.endReplaceGroup();
            }
            // Tint is fixed to ThemeColors.lightGray, and mask 4 defaults only the modifier.
            IconKt.Icon_ww6aTOc(instance, composeResource, null, ThemeColors.lightGray, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
