/*
 * Replays a small labelled badge from a text and two long color values. caseIndex 0 calls
 * ProfileScreenKt.statusPill, and any other value calls SettingsComposables.ProfileBadge. Both
 * calls take the text, the background color and the text color, then the Composer and the mask.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileSizedContent implements Function2 {

    public final int caseIndex;
    public final String title;

    public final long containerColor;

    public final long contentColor;
    public final int changed;

    /**
     * The colors are stored as background then text, in containerColor and contentColor. The two
     * longs, and the int mask and caseIndex, can each be swapped at a call site without a type
     * error.
     */
    public ProfileSizedContent(String text, long backgroundColor, long textColor, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.title = text;
        this.containerColor = backgroundColor;
        this.contentColor = textColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0: {
                final Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.statusPill(this.title, this.containerColor, this.contentColor, $composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Copying the fields into locals leaves the values unchanged, so this branch
                // passes the same data that case 0 reads directly.
                String title = this.title;
                long containerColor = this.containerColor;
                long contentColor = this.contentColor;
                SettingsComposables.ProfileBadge(title, containerColor, contentColor, $composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
