/*
 * Restarts one of three settings composables with the label, callback and flag word captured when
 * the composable first ran. invoke casts the first argument to the Composer and ignores the
 * second. It then picks SettingValueSelector, SettingValueField or SettingValueRow by $variant,
 * and every path returns Unit.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    // Selects which of the setting composables is recomposed.
    public final int $variant;
    public final String $label;
    public final Function1 $onSelect;
    public final int $changed;

    /**
     * Arguments arrive as label, onSelect, changed, variant, which is not the field order, so
     * callers must pass variant last.
     */
    public SettingsSectionLambda(String label, Function1 onSelect, int changed, int variant) {
        this.$variant = variant;
        this.$label = label;
        this.$onSelect = onSelect;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                // OR-ing 1 into the captured flags sets the low bit that Compose reads as a forced
                // call, so the restarted composable reruns its body instead of skipping it.
                // updateChangedFlags then adjusts the rest of the word. For example, a captured 6
                // becomes 7 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsComposables.SettingValueSelector(this.$label, this.$onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsComposables.SettingValueField(this.$label, this.$onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1, negative values included, falls here and draws
            // SettingValueRow.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SettingsComposables.SettingValueRow(this.$label, this.$onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
