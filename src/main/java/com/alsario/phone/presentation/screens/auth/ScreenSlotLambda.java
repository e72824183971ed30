/*
 * Packs the arguments of one of eight different composable calls into a single object, so that
 * calling invoke with a Composer later re-runs that composable with the same arguments. Each
 * constructor overload records a variant number and places its arguments into the shared slots
 * primary, secondary, extra, action and flag. invoke switches on variant and casts each slot back
 * to the type that constructor stored. The slot an argument lands in differs from variant to
 * variant, so a constructor and its matching case must be changed together, or the casts fail at
 * runtime with ClassCastException.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.domain.model.Channel;
import com.alsario.phone.domain.model.EPGProgram;
import com.alsario.phone.presentation.screens.library.LibraryScreenKt;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;
import com.alsario.phone.presentation.screens.player.PlayerControls;
import com.alsario.phone.presentation.screens.profile.ProfileEditorState;
import com.alsario.phone.presentation.screens.profile.ProfilePinManagementState;
import com.alsario.phone.presentation.screens.profile.ProfileScreenKt;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;
import com.alsario.phone.presentation.screens.setup.SetupWizardScreenKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenSlotLambda implements Function2 {
    // Selects which composable the stored arguments are forwarded to.
    public final int variant;
    /**
     * Shared slot whose type depends on variant: the icon for variant 7, the Modifier for variant
     * 3, and a callback (onChange, onSelect or secondAction) for the rest.
     */
    public final Object extra;
    /**
     * Shared slot holding the main data argument (text, list, channel, editor state, PIN state,
     * title); for variant 3 it holds the second action instead.
     */
    public final Object primary;
    /**
     * Shared slot: a String for variants 0, 6 and 7, the EPGProgram for variant 2, and a callback
     * for variants 1, 3, 4 and 5.
     */
    public final Object secondary;
    public final boolean flag;
    /**
     * Shared slot holding the click callback for every variant except 6, where it carries the
     * ImageVector icon instead.
     */
    public final Object action;
    /**
     * Changed-flags mask from the original call site; invoke forwards it, with bit 0 set, through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * Builds variant 7 (LiveTvModeOption), with the icon in extra and onClick in action. It
     * differs from the variant-6 overload only by the type of the fifth parameter, which is how
     * Java picks between the two.
     */
    public ScreenSlotLambda(ImageVector icon, String title, String subtitle, boolean flag, Function0 onClick, int changed) {
        variant = 7;
        extra = icon;
        primary = title;
        secondary = subtitle;
        this.flag = flag;
        action = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any variant outside 0 to 6 falls to default, and only the variant-7 constructor stores
        // such a number.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // OR-ing 1 into changed sets the force bit, so the re-run composable
                    // recomposes rather than skips; the result is converted by updateChangedFlags
                    // before it is passed on.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AuthStates.AuthTextField((String) primary, (Function1) extra, flag, (String) secondary,
                            (Function0) action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LibraryScreenKt.WatchHistoryList((List) primary, flag, (Function1) extra, (Function1) secondary,
                            (Function0) action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EPGScreenKt.ProgramDetailSheet((Channel) primary, (EPGProgram) secondary, flag, (Function0) action,
                            (Function0) extra, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function0 thirdAction = (Function0) secondary;
                    Modifier modifier = (Modifier) extra;
                    // Example of the slot mapping: the variant-3 constructor put firstAction in
                    // action, secondAction in primary and thirdAction in secondary, so here they
                    // come back out in that order after flag.
                    PlayerControls.CenterControls(flag, (Function0) action, (Function0) primary, thirdAction, modifier,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProfileScreenKt.profileEditorDialog((ProfileEditorState) primary, (Function0) action,
                            (Function1) extra, (Function0) secondary, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // secondary is cast to Function2 here rather than Function0, matching the onSubmit
                    // parameter of the variant-5 constructor.
                    ProfileScreenKt.profilePinManagementDialog((ProfilePinManagementState) primary, flag,
                            (Function0) action, (Function2) secondary, (Function1) extra, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // For variant 6 the icon travels in action and the callback in extra, the
                    // reverse of variant 7's layout.
                    SettingsComposables.SettingsToggleItem((ImageVector) action, (String) primary, (String) secondary,
                            flag, (Function1) extra, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SetupWizardScreenKt.LiveTvModeOption((ImageVector) extra, (String) primary, (String) secondary,
                            flag, (Function0) action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds variant 6 (SettingsToggleItem).
     */
    public ScreenSlotLambda(ImageVector icon, String title, String subtitle, boolean flag, Function1 onChange, int changed) {
        variant = 6;
        action = icon;
        primary = title;
        secondary = subtitle;
        this.flag = flag;
        extra = onChange;
        this.changed = changed;
    }

    public ScreenSlotLambda(Channel channel, EPGProgram program, boolean flag, Function0 firstAction, Function0 secondAction,
            int changed) {
        // Variant 2 (ProgramDetailSheet): firstAction goes to action and secondAction to extra,
        // and case 2 passes them in that order.
        variant = 2;
        primary = channel;
        secondary = program;
        this.flag = flag;
        action = firstAction;
        extra = secondAction;
        this.changed = changed;
    }

    public ScreenSlotLambda(ProfileEditorState editorState, Function0 firstAction, Function1 onChange, Function0 secondAction,
            boolean flag, int changed) {
        // Variant 4 (profileEditorDialog): unlike most variants, flag is the last parameter here,
        // but it still lands in the flag field.
        variant = 4;
        primary = editorState;
        action = firstAction;
        extra = onChange;
        secondary = secondAction;
        this.flag = flag;
        this.changed = changed;
    }

    public ScreenSlotLambda(ProfilePinManagementState pinState, boolean flag, Function0 firstAction, Function2 onSubmit,
            Function1 onChange, int changed) {
        // Variant 5 (profilePinManagementDialog): onSubmit keeps its Function2 type in secondary.
        variant = 5;
        primary = pinState;
        this.flag = flag;
        action = firstAction;
        secondary = onSubmit;
        extra = onChange;
        this.changed = changed;
    }

    public ScreenSlotLambda(String text, Function1 onChange, boolean flag, String label, Function0 onAction, int changed) {
        // Variant 0 (AuthTextField).
        variant = 0;
        primary = text;
        extra = onChange;
        this.flag = flag;
        secondary = label;
        action = onAction;
        this.changed = changed;
    }

    public ScreenSlotLambda(List items, boolean flag, Function1 onSelect, Function1 onRemove, Function0 onAction, int changed) {
        // Variant 1 (WatchHistoryList): the list is stored as given, and its element type is not
        // checked.
        variant = 1;
        primary = items;
        this.flag = flag;
        extra = onSelect;
        secondary = onRemove;
        action = onAction;
        this.changed = changed;
    }

    public ScreenSlotLambda(boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier modifier,
            int changed) {
        // Variant 3 (CenterControls): the Modifier is the only non-callback object, and it is kept
        // in extra.
        variant = 3;
        this.flag = flag;
        action = firstAction;
        primary = secondAction;
        secondary = thirdAction;
        extra = modifier;
        this.changed = changed;
    }
}
