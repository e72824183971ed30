/*
 * Forwards the title, subtitle, description, genres, year, rating, tags and a live flag to
 * DetailScreenKt.HeroSection on each invoke, in the same order as the constructor.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class DetailHeader implements kotlin.jvm.functions.Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $description;
    public final String $genres;
    public final String $year;
    public final String $rating;
    public final List $tags;
    public final boolean $isLive;
    public final int $$changed;

    /**
     * The six strings are assigned in parameter order, so swapping arguments at a call site
     * silently swaps what HeroSection receives.
     */
    public DetailHeader(String str, String str2, String str3, String str4, String str5, String str6, List list, boolean z, int changed) {
        this.$title = str;
        this.$subtitle = str2;
        this.$description = str3;
        this.$genres = str4;
        this.$year = str5;
        this.$rating = str6;
        this.$tags = list;
        this.$isLive = z;
        this.$$changed = changed;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        int changed = this.$$changed;
        // After bit 0 is set, a stored value of 2 reaches updateChangedFlags as 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        DetailScreenKt.HeroSection(this.$title, this.$subtitle, this.$description, this.$genres, this.$year, this.$rating, this.$tags, this.$isLive, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
