/*
 * Click handler that the auth screens pass to composables. Its kind chooses between two actions.
 * Kind 0 stores the device in the payload state and asks the device management view model to
 * remove it by id. Any other kind selects the theme's key in the theme view model and then sets
 * the payload state to false.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.AppTheme;
import com.alsario.phone.domain.model.Device;
import com.alsario.phone.presentation.theme.AppThemeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthClickAction implements Function0 {

    /**
     * The meaning of target and visibleState swaps with this value: for kind 0, target is the
     * device and visibleState the view model; for the other kinds it is the reverse.
     */
    public final int kind;

    public final Object target;

    public final Object visibleState;

    public final MutableState payload;

    public AuthClickAction(Object target, Object visibleState, MutableState payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.visibleState = visibleState;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The payload is written before the removal request, so the device it holds is set
                // by the time removeDevice runs.
                this.payload.setValue((Device) this.target);
                ((DeviceManagementViewModel) this.visibleState).removeDevice(((Device) this.target).getId());
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 takes this path. The key is read from the theme held in
                // visibleState.
                String key = ((AppTheme) this.visibleState).getKey();
                ((AppThemeViewModel) this.target).selectTheme(key);
                // The payload is set to false only after selectTheme returns.
                this.payload.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
