/*
 * Routes one stored value to one of four composables chosen by variant: CastSection, CastCard,
 * SettingsHeader or ProfilesManagementSection. The value is held as Object and cast only inside
 * invoke. The caller must therefore pair each variant with a value of the matching type.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.CastMember;
import com.alsario.phone.presentation.screens.settings.ProfilesViewModel;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import java.util.List;

public final class CastContent implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class invokes.
    public final int variant;
    // Argument for the selected composable; its type depends on the variant.
    public final Object $value;
    public final int $$changed;

    /**
     * Nothing checks the value against the variant here. A mismatch surfaces only as a
     * ClassCastException when invoke runs; for example, a CastMember stored with variant 0 fails
     * at the List cast.
     */
    public CastContent(Object value, int changed, int variant) {
        this.variant = variant;
        this.$value = value;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.CastSection((List)this.$value, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DetailScreenKt.CastCard((CastMember)this.$value, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Variant 2 expects a Function0 value, which is passed straight to SettingsHeader.
                SettingsComposables.SettingsHeader((kotlin.jvm.functions.Function0)this.$value, composer3, changedFlags3);
                return kotlin.Unit.INSTANCE;
            // Variant 3 and above, and any negative value, treat the stored value as a
            // ProfilesViewModel.
            default:
                Composer composer4 = (Composer)p0;
                ((Integer)p1).intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsComposables.ProfilesManagementSection((ProfilesViewModel)this.$value, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
