/*
 * Calls one of ten composable functions again with arguments captured earlier, so many call sites
 * can share one callback class. Each constructor records a kind from 0 to 9 and spreads its
 * arguments over five untyped slots plus the caller's changed flags. invoke switches on that kind,
 * casts the slots back and passes them, with the composer it receives, to the matching composable.
 * Because the slot an argument lands in differs per constructor, each constructor and its case in
 * invoke must agree on the mapping.
 */
package com.alsario.phone.presentation.ads;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.AdPlacement;
import com.alsario.phone.domain.model.Channel;
import com.alsario.phone.domain.model.EPGProgram;
import com.alsario.phone.presentation.purchase.TitlePurchaseUiKt;
import com.alsario.phone.presentation.purchase.TitlePurchaseViewModel;
import com.alsario.phone.presentation.screens.library.LibraryScreenKt;
import com.alsario.phone.presentation.screens.library.LibraryTab;
import com.alsario.phone.presentation.screens.library.LibraryViewModel;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;
import com.alsario.phone.presentation.screens.livetv.EPGViewModel;
import com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt;
import com.alsario.phone.presentation.screens.livetv.LiveTVViewModel;
import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;
import com.alsario.phone.presentation.screens.sections.SectionContentKt;
import com.alsario.phone.presentation.screens.sections.SectionViewModel;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import java.util.List;

/**
 * invoke expects a Composer as its first argument and a boxed Integer as its second; any other
 * type fails with ClassCastException.
 */
public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors set this, so it always holds 0 to 9; the value 9 reaches the default
     * branch.
     */
    public final int kind;
    /**
     * first to fifth are argument slots whose meaning depends on kind; for example a view model
     * sits in fifth for kind 1, in second for kinds 2 and 8, and in fourth for kind 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Flags captured at construction; invoke derives the flags it passes on from this value, not
     * from its own second argument.
     */
    public final int changed;

    /**
     * Kind 7, for quickActionsRow: the five kotlin.jvm.functions.Function0 values fill the slots in the order given and
     * come back in that order.
     */
    public ScreenLambda(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 fourth, kotlin.jvm.functions.Function0 fifth, int changed) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Kind 6, for profileConfirmDialog: the strings fill third to fifth. A String as the second
     * parameter keeps this overload apart from kinds 1 and 9, which take a List there.
     */
    public ScreenLambda(String third, String fourth, String fifth, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int changed) {
        this.kind = 6;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Kind 9, for selectionDialog: it matches kind 1 for its first two parameter types and is told
     * apart only by its third, a String here and a kotlin.jvm.functions.Function0 there.
     */
    public ScreenLambda(String third, List list, String second, kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function0 first, int changed) {
        this.kind = 9;
        this.third = third;
        this.fourth = list;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Kind 1, for titlePurchaseContent: the view model is kept in fifth and passed last before the
     * composer.
     */
    public ScreenLambda(String third, List list, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, TitlePurchaseViewModel titlePurchaseViewModel, int changed) {
        this.kind = 1;
        this.third = third;
        this.fourth = list;
        this.first = first;
        this.second = second;
        this.fifth = titlePurchaseViewModel;
        this.changed = changed;
    }

    /**
     * Kind 5, for channelRow: the first EPGProgram goes to second and the other to fifth, and
     * invoke reads second before fifth. Both share a type, so swapping the slots would silently
     * exchange the programs.
     */
    public ScreenLambda(Channel channel, EPGProgram ePGProgram, EPGProgram ePGProgram2, kotlin.jvm.functions.Function0 first, Modifier modifier, int changed) {
        this.kind = 5;
        this.third = channel;
        this.second = ePGProgram;
        this.fifth = ePGProgram2;
        this.first = first;
        this.fourth = modifier;
        this.changed = changed;
    }

    /**
     * Kind 2, for libraryScreen: the LibraryTab goes to first, the view model to second and the
     * kotlin.jvm.functions.Function2 callback to fourth.
     */
    public ScreenLambda(kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function2 fourth, LibraryTab libraryTab, LibraryViewModel libraryViewModel, int changed) {
        this.kind = 2;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.first = libraryTab;
        this.second = libraryViewModel;
        this.changed = changed;
    }

    /**
     * Kind 3, for liveTvScreen: LiveTVViewModel goes to fourth and EPGViewModel to second, and
     * each is cast to its own type, so mixing them up throws ClassCastException.
     */
    public ScreenLambda(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function2 third, LiveTVViewModel liveTVViewModel, EPGViewModel ePGViewModel, int changed) {
        this.kind = 3;
        this.first = first;
        this.fifth = fifth;
        this.third = third;
        this.fourth = liveTVViewModel;
        this.second = ePGViewModel;
        this.changed = changed;
    }

    /**
     * Kind 4, for epgGuide: the three kotlin.jvm.functions.Function0 values fill first to third in order, with the kotlin.jvm.functions.Function1
     * in fifth.
     */
    public ScreenLambda(kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third, LiveTVViewModel liveTVViewModel, int changed) {
        this.kind = 4;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = liveTVViewModel;
        this.changed = changed;
    }

    /**
     * Kind 0, for AdsUi.placementContent: the placement and modifier take third and fourth, and
     * the kotlin.jvm.functions.Function1 sits in fifth between the two kotlin.jvm.functions.Function0 values.
     */
    public ScreenLambda(AdPlacement placement, Modifier modifier, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function0 second, int changed) {
        this.kind = 0;
        this.third = placement;
        this.fourth = modifier;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Kind 8, for sectionContent: the content lambda is kept in first.
     */
    public ScreenLambda(String third, kotlin.jvm.functions.Function1 fifth, ComposableLambda content, Modifier modifier, SectionViewModel sectionViewModel, int changed) {
        this.kind = 8;
        this.third = third;
        this.fifth = fifth;
        this.first = content;
        this.fourth = modifier;
        this.second = sectionViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reads each slot once so that every branch casts only the slots its target needs.
        Object second = this.second;
        Object first = this.first;
        Object fifth = this.fifth;
        Object third = this.third;
        Object fourth = this.fourth;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORs in bit 1 before passing the stored flags to updateChangedFlags; for example,
                // a stored 6 becomes 7. The incoming Integer above is only unboxed, so null throws
                // and its value is dropped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AdsUi.placementContent((AdPlacement) third, (Modifier) fourth, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TitlePurchaseUiKt.titlePurchaseContent((String) third, (List) fourth, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (TitlePurchaseViewModel) fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LibraryScreenKt.libraryScreen((kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function2) fourth, (LibraryTab) first, (LibraryViewModel) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiveTVScreenKt.liveTvScreen((kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function2) third, (LiveTVViewModel) fourth, (EPGViewModel) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EPGScreenKt.epgGuide((kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (LiveTVViewModel) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EPGScreenKt.channelRow((Channel) third, (EPGProgram) second, (EPGProgram) fifth, (kotlin.jvm.functions.Function0) first, (Modifier) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.profileConfirmDialog((String) third, (String) fourth, (String) fifth, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.quickActionsRow((kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, (kotlin.jvm.functions.Function0) fifth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SectionContentKt.sectionContent((String) third, (kotlin.jvm.functions.Function1) fifth, (ComposableLambda) first, (Modifier) fourth, (SectionViewModel) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Handles kind 9 by calling selectionDialog, and would take any other value too.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComposables.selectionDialog((String) third, (List) fourth, (String) second, (kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function0) first, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
