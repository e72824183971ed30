/*
 * Builds, once at class load, an array indexed by ContentType ordinal. SERIES maps to 1, LIVE_TV
 * to 2, and every other constant stays 0, so a switch can branch on small fixed numbers.
 */
package com.alsario.phone.presentation.screens.library;

import com.alsario.phone.domain.model.ContentType;

/** Ordinal lookup table for switches over ContentType. */
public abstract class ContentTypeTabMappings {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$ContentType;

    static {
        int[] contentTypeMap = new int[ContentType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one missing constant
        // leaves only that slot at 0.
        try {
            contentTypeMap[ContentType.SERIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[ContentType.LIVE_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsario$phone$domain$model$ContentType = contentTypeMap;
        int[] tabMap = new int[LibraryTab.values().length];
        try {
            tabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LibraryTab tab = LibraryTab.FAVORITES;
            tabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LibraryTab tab = LibraryTab.FAVORITES;
            tabMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
