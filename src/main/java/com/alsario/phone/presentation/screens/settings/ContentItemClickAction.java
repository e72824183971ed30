/*
 * Reinvokes one of two settings item composables with the captured icon, two strings, click
 * callback and flags whenever Compose restarts that scope. Variant 0 draws SettingsActionRow, and
 * every other value draws SettingsActionCard. Both receive the same four arguments in the same
 * order, so a change to either composable's signature must be matched here.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentItemClickAction implements Function2 {
    // Selects which of the item composables is recomposed.
    public final int $variant;
    public final ImageVector $icon;
    public final String $lastPin;
    public final String $description;
    public final Function0 $onClick;
    public final int $changed;

    /**
     * The strings are passed through as given, with no check for null: $lastPin becomes the
     * composable's second argument and $description its third.
     */
    public ContentItemClickAction(ImageVector icon, String lastPin, String description, Function0 onClick, int changed, int variant) {
        this.$variant = variant;
        this.$icon = icon;
        this.$lastPin = lastPin;
        this.$description = description;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Setting bit 0 marks the call as forced so the row is redrawn rather than
                // skipped. For example, a stored 4 becomes 5 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsComposables.SettingsActionRow(this.$icon, this.$lastPin, this.$description, this.$onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // The default branch covers every variant except 0, so a caller passing 1, 2 or -1
            // always gets the card form.
            default: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsComposables.SettingsActionCard(this.$icon, this.$lastPin, this.$description, this.$onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
