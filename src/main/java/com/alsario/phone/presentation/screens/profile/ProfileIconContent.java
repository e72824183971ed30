/*
 * Keeps the arguments of one ProfileScreenKt.profileCardAction call and replays them when invoked
 * with a Composer and an Integer. The two colors travel as raw long values and are handed over
 * unchanged. The only value computed here is the change mask.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileIconContent implements Function2 {

    public final ImageVector icon;

    public final String contentDescription;

    public final long containerColor;

    public final long contentColor;

    public final boolean enabled;

    public final Function0 onClick;
    public final int changed;

    /**
     * The constructor stores references only, so the icon and the callback are the same objects
     * the caller passed in.
     */
    public ProfileIconContent(ImageVector icon, String contentDescription, long containerColor, long contentColor, boolean enabled, Function0 onClick, int changed) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The lowest bit of the stored mask is set before updateChangedFlags, so a stored 0
        // reaches it as 1.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenKt.profileCardAction(icon, contentDescription, containerColor, contentColor, this.enabled, onClick, $composer, $changed);
        return Unit.INSTANCE;
    }
}
