/*
 * Replays one of two unrelated composables from a shared set of slots, when invoked with a
 * Composer and an Integer. The profile constructor sets caseIndex to 0 and fills the slots for
 * ProfileScreenKt.ProfileSwitcherCard. The string-label constructor sets it to 1 and fills them
 * for SeriesDetailScreenKt.SeriesHeroSection. What value0 to value4, index and items mean depends
 * entirely on caseIndex, and invoke casts them back to the types that constructor stored.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileListContent implements Function2 {

    public final int caseIndex;

    /**
     * In case 0 this holds the Set of unlocked profile ids; in case 1 it holds the seasons label
     * String.
     */
    public final Object value0;

    public final Object value1;

    public final Object value2;

    public final Object value3;

    public final Object value4;

    /**
     * Holds currentProfileId in case 0 and downloadedEpisodes in case 1.
     */
    public final int index;

    public final List items;

    public final Function0 onAction;
    public final boolean enabled;
    public final int changed;

    /**
     * The first four labels go into value0 to value3 and refreshLabel into value4, and case 1
     * forwards them to SeriesHeroSection in that same order.
     */
    public ProfileListContent(String seasonsLabel, String episodesLabel, String watchedLabel, String initialSlug, String refreshLabel, int downloadedEpisodes, List seasons, Function0 onAction, boolean enabled, int changed) {
        this.caseIndex = 1;
        this.value0 = seasonsLabel;
        this.value1 = episodesLabel;
        this.value2 = watchedLabel;
        this.value3 = initialSlug;
        this.value4 = refreshLabel;
        this.index = downloadedEpisodes;
        this.items = seasons;
        this.onAction = onAction;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Here onLock goes into onAction, and the edit, watch-history, delete and switch callbacks go
     * into value1 to value4 in that order.
     */
    public ProfileListContent(List<ManagedProfile> profiles, int currentProfileId, Set<Integer> unlockedProfiles, Function0 onLock, Function1<? super ManagedProfile, Unit> onEdit, Function1<? super ManagedProfile, Unit> onWatchHistory, Function1<? super ManagedProfile, Unit> onDelete, Function1<? super ManagedProfile, Unit> onSwitchProfile, boolean enabled, int changed) {
        this.caseIndex = 0;
        this.items = profiles;
        this.index = currentProfileId;
        this.value0 = unlockedProfiles;
        this.onAction = onLock;
        this.value1 = onEdit;
        this.value2 = onWatchHistory;
        this.value3 = onDelete;
        this.value4 = onSwitchProfile;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0: {
                final Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The Set and Function1 casts are unchecked at run time, so a wrong element type
                // would only show up later. They match here because the constructor that sets
                // caseIndex 0 accepts only those parameter types.
                ProfileScreenKt.ProfileSwitcherCard(items, index, (Set<Integer>) value0, onAction, (Function1<ManagedProfile, Unit>) value1, (Function1<ManagedProfile, Unit>) value2, (Function1<ManagedProfile, Unit>) value3, (Function1<ManagedProfile, Unit>) value4, enabled, $composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String refreshLabel = (String) this.value4;
                Function0 onAction = this.onAction;
                boolean enabled = this.enabled;
                // The String casts are checked at run time, but they always succeed, because the
                // only constructor that sets caseIndex 1 takes Strings for these slots.
                SeriesDetailScreenKt.SeriesHeroSection(
                    (String) value0,
                    (String) value1,
                    (String) value2,
                    (String) value3,
                    refreshLabel,
                    index,
                    items,
                    onAction,
                    enabled,
                    $composer,
                    $changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
