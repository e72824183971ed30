/*
 * Reruns ContentCard with the title, subtitle, hint, weight, click handler, modifier and enabled
 * flag captured when it was created. A recomposition therefore redraws the card with the same
 * inputs.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class TextUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final float weight;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    /**
     * A default-argument mask passed to ContentCard unchanged and kept separate from the change
     * flags.
     */
    public final int defaults;

    public TextUpdateLambda(String title, String subtitle, String hint, float weight, kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.weight = weight;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the stored flags get the lowest bit set. The defaults mask is passed as stored, so
        // the same parameters keep their default values.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        ContentCardKt.ContentCard(title, subtitle, hint, weight, onClick, modifier, enabled, composer, updateChangedFlags, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
