/*
 * Restarts the ProfilePinDialog composable with the values captured from its last run: the profile
 * to delete, the dialog mode, and four callbacks. invoke takes the Composer from its first
 * argument, ignores the second, and forwards everything in constructor order.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApiResponse implements Function2 {
    public final ManagedProfile $profileToDelete;
    public final ProfilePinDialogMode $profilePinDialogMode;
    public final Function0 $onPairSet;
    public final Function1 $onEditPin;
    public final Function2 $onDeleteSubmit;
    public final Function1 $onRecoveryRequest;
    public final int $changed;

    /**
     * Values are stored exactly as given, including a null profile, and reach ProfilePinDialog
     * unchanged.
     */
    public ApiResponse(ManagedProfile profileToDelete, ProfilePinDialogMode profilePinDialogMode, Function0 onPairSet, Function1 onEditPin, Function2 onDeleteSubmit, Function1 onRecoveryRequest, int changed) {
        this.$profileToDelete = profileToDelete;
        this.$profilePinDialogMode = profilePinDialogMode;
        this.$onPairSet = onPairSet;
        this.$onEditPin = onEditPin;
        this.$onDeleteSubmit = onDeleteSubmit;
        this.$onRecoveryRequest = onRecoveryRequest;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only $changed is stored, and its 1 bit is forced on before updateChangedFlags so the
        // dialog body reruns on restart. For example, 0 becomes 1 and is then adjusted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Argument order must match ProfilePinDialog's parameters exactly. The callbacks are raw
        // Function types, so swapping the two Function1 values would still compile.
        SettingsComposables.ProfilePinDialog(this.$profileToDelete, this.$profilePinDialogMode, this.$onPairSet, this.$onEditPin, this.$onDeleteSubmit, this.$onRecoveryRequest, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
