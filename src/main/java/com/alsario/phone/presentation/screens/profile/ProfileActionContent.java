/*
 * Replays a logout button from a stored click callback and enabled flag. caseIndex 0 draws
 * ProfileScreenKt.logoutButton and any other value draws SettingsComposables.LogoutButton, and
 * both get identical arguments.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileActionContent implements Function2 {

    public final int caseIndex;

    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    /**
     * The two int parameters come first, the mask and then caseIndex. Passing them the other way
     * round still compiles but selects the wrong button and mask.
     */
    public ProfileActionContent(int changed, int caseIndex, Function0 onClick, boolean enabled) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int caseIndex = this.caseIndex;
        final Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (caseIndex) {
            case 0: {
                // Each branch computes its own mask, setting the lowest bit of changed before
                // updateChangedFlags.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.logoutButton(onClick, this.enabled, $composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComposables.LogoutButton(onClick, this.enabled, $composer, $changed);
            }
                return Unit.INSTANCE;
        }
    }
}
