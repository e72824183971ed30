/*
 * One restart lambda class redraws either KidsContentKt.KidsGroupGrid (variant 0, first
 * constructor) or SettingsComposables.ProfileManagementRow (variant 1, second constructor). The
 * fields subject, payload, handler and trailing are shared slots whose real type depends on the
 * variant, and invoke casts each one back before forwarding it.
 */
package com.alsario.phone.presentation.screens.kids;

import com.alsario.phone.presentation.components.SelectAction;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionLambda implements Function2 {

    /**
     * A String title in variant 0, a ManagedProfile in variant 1.
     */
    public final Object subject;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * The item List in variant 0, the third action in variant 1.
     */
    public final Object payload;
    /**
     * The item-click callback in variant 0, the fourth action in variant 1; on read it is cast to
     * Function1 or NodeFactory to match.
     */
    public final Object handler;
    /**
     * The Modifier in variant 0, the fifth action in variant 1.
     */
    public final Object trailing;
    public final int changed;
    public final int variant;

    public ProfileSectionLambda(String title, List items, boolean primaryFlag, boolean secondaryFlag, Function0 firstAction, Function0 secondAction, Function1 onItemClick, Modifier modifier, int changed) {
        this.variant = 0;
        this.subject = title;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.payload = items;
        this.handler = onItemClick;
        this.trailing = modifier;
        this.changed = changed;
    }

    public ProfileSectionLambda(ManagedProfile managedProfile, boolean primaryFlag, boolean secondaryFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, int changed) {
        this.variant = 1;
        this.subject = managedProfile;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.payload = thirdAction;
        this.handler = fourthAction;
        this.trailing = fifthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        switch (i) {
            case 0:
                ((Integer) changedArg).intValue();
                // OR-ing 1 forces the restarted call to run instead of skipping. For example, a
                // stored changed of 0 reaches KidsGroupGrid as updateChangedFlags(1).
                int updateChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                KidsContentKt.KidsGroupGrid((String) this.subject, (List) this.payload, this.primaryFlag, this.secondaryFlag, this.firstAction, this.secondAction, (Function1) this.handler, (Modifier) this.trailing, composer, updateChanged);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int updateChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The actions must stay in the order firstAction, secondAction, payload, handler,
                // trailing, so they line up with the second constructor's first through fifth
                // actions.
                SettingsComposables.ProfileManagementRow((ManagedProfile) this.subject, this.primaryFlag, this.secondaryFlag, this.firstAction, this.secondAction, (Function0) this.payload, (Function0) this.handler, (Function0) this.trailing, composer, updateChanged2);
                return Unit.INSTANCE;
        }
    }
}
