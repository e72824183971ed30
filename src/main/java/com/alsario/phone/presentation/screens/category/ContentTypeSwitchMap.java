/*
 * Maps each ContentType ordinal to a fixed case number: MOVIE 1, SERIES 2, LIVE_TV 3, EPISODE 4.
 * Switches that use this table therefore keep working if the enum order changes. Any other
 * constant maps to 0.
 */
package com.alsario.phone.presentation.screens.category;

import com.alsario.phone.domain.model.ContentType;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$ContentType;

    static {
        int[] mapping = new int[ContentType.values().length];
        // Each entry is guarded by catching NoSuchFieldError, so a constant that is missing at
        // runtime leaves its slot at 0 instead of breaking class initialisation.
        try {
            mapping[ContentType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ContentType.SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ContentType.LIVE_TV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ContentType.EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsario$phone$domain$model$ContentType = mapping;
    }
}
