/*
 * Restarts one of two composables from saved arguments: kind 0 redraws
 * PremiumBadge.premiumLockBadge with a Modifier, and kind 1 redraws EventsScreenKt.eventsTopBar
 * with a kotlin.jvm.functions.Function0 value. Each receives the Composer passed to invoke, and invoke returns Unit.
 */
package com.alsario.phone.presentation.components;

public final class ComponentInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int value;
    public final Object target;
    public final int mask;

    /**
     * Sets kind 1, storing i in value and i2 in mask.
     */
    public ComponentInvoker(int i, int i2, kotlin.jvm.functions.Function0 callback) {
        this.kind = 1;
        this.value = i;
        this.target = callback;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 treats value as the changed flags: it ORs them with 1 before
                // updateChangedFlags and forwards mask unchanged. Kind 1 below uses the two ints
                // the other way round, so a value of 4 reaches eventsTopBar as it is, while a mask
                // of 4 becomes updateChangedFlags(5).
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                com.alsario.phone.presentation.components.PremiumBadge.premiumLockBadge((androidx.compose.ui.Modifier) this.target, composer, flags, this.mask);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.value;
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                com.alsario.phone.presentation.screens.events.EventsScreenKt.eventsTopBar((kotlin.jvm.functions.Function0) this.target, composer2, i2, flags);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ComponentInvoker(androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.kind = 0;
        this.target = modifier;
        this.value = i;
        this.mask = i2;
    }
}
