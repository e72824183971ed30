/*
 * Builds lookup tables for MediaTab and ContentSource once, when the class initializes. Each table
 * is indexed by ordinal so that switch statements can map an enum constant to a case number.
 */
package com.alsario.phone.presentation.screens.media;

import com.alsario.phone.domain.model.ContentSource;

public abstract class MediaSwitchMap {
    // Ordinal lookup table for switches; it holds the MediaTab mapping.
    public static final int[] $SwitchMap$com$alsario$phone$presentation$screens$media$MediaTab;

    static {
        int[] tabMap = new int[MediaTab.values().length];
        try {
            tabMap[MediaTab.MOVIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[MediaTab.TV_SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[MediaTab.KIDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[MediaTab.ANIME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each try block leaves its slot at 0 if that constant is missing at run time. For
        // example, XUI reads 1, INTERNAL reads 2, and any other ContentSource reads 0.
        int[] sourceMap = new int[ContentSource.values().length];
        try {
            sourceMap[ContentSource.XUI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[ContentSource.INTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsario$phone$presentation$screens$media$MediaTab = tabMap;
    }
}
