/*
 * Captures the full argument list of ProfileScreenKt.profileContent, which is the ProfileUiState
 * plus fourteen callbacks, and replays that call when invoked with a Composer and an Integer.
 * Eight of the callbacks are Function0, and six take a String through Function1. The state object
 * is fixed at construction, so a new ProfileUiState needs a new instance. Two change masks follow
 * the Composer in the call.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderContent implements Function2 {

    public final ProfileUiState state;

    public final Function0 onBack;

    public final Function0 onSwitchProfile;

    public final Function0 onManageProfiles;

    /**
     * All six Function1 fields share the type Function1<? super String, Unit>. Type checking
     * therefore cannot catch two of them swapped, either in the constructor or in the forwarding
     * call.
     */
    public final Function1<? super String, Unit> onProfileClick;

    public final Function0 onRefresh;

    public final Function0 onLogout;

    public final Function0 onAddProfile;

    public final Function1<? super String, Unit> onWatchHistoryClick;

    public final Function1<? super String, Unit> onDeviceRemove;

    public final Function1<? super String, Unit> onEditProfile;

    public final Function1<? super String, Unit> onDeleteProfile;

    public final Function1<? super String, Unit> onPinAction;

    public final Function0 onDismissMessage;

    public final Function0 onClearError;
    /**
     * Two masks are kept because profileContent takes two int flag parameters, and only changed
     * receives the extra low bit.
     */
    public final int changed;
    public final int changed1;

    public ProfileHeaderContent(ProfileUiState state, Function0 onBack, Function0 onSwitchProfile, Function0 onManageProfiles, Function1<? super String, Unit> onProfileClick, Function0 onRefresh, Function0 onLogout, Function0 onAddProfile, Function1<? super String, Unit> onWatchHistoryClick, Function1<? super String, Unit> onDeviceRemove, Function1<? super String, Unit> onEditProfile, Function1<? super String, Unit> onDeleteProfile, Function1<? super String, Unit> onPinAction, Function0 onDismissMessage, Function0 onClearError, int changed, int changed1) {
        this.state = state;
        this.onBack = onBack;
        this.onSwitchProfile = onSwitchProfile;
        this.onManageProfiles = onManageProfiles;
        this.onProfileClick = onProfileClick;
        this.onRefresh = onRefresh;
        this.onLogout = onLogout;
        this.onAddProfile = onAddProfile;
        this.onWatchHistoryClick = onWatchHistoryClick;
        this.onDeviceRemove = onDeviceRemove;
        this.onEditProfile = onEditProfile;
        this.onDeleteProfile = onDeleteProfile;
        this.onPinAction = onPinAction;
        this.onDismissMessage = onDismissMessage;
        this.onClearError = onClearError;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Example: with both masks stored as 4, updateChangedFlags receives 5 for the first and 4
        // for the second.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The callbacks are passed in declaration order, and that order must match
        // profileContent's parameter list.
        ProfileScreenKt.profileContent(state, onBack, onSwitchProfile, onManageProfiles, onProfileClick, onRefresh, onLogout, onAddProfile, onWatchHistoryClick, onDeviceRemove, onEditProfile, onDeleteProfile, onPinAction, onDismissMessage, onClearError, $composer, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
