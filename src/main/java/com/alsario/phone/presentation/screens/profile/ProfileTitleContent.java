/*
 * Stores the account values for ProfileScreenKt.PremiumProfileHeader and replays that call when
 * invoked with a Composer and an Integer. These are the name, email, plan, status, premium flag,
 * device limit, device count and a manage callback.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileTitleContent implements Function2 {

    public final String name;

    public final String email;

    public final String planName;

    public final String status;

    public final boolean isPremium;

    /**
     * maxDevices and deviceCount are adjacent ints passed in that order. Swapping them at
     * construction would pass type checks, and no range is checked here.
     */
    public final int maxDevices;
    public final int deviceCount;

    public final Function0 onManage;
    public final int changed;

    public ProfileTitleContent(String name, String email, String planName, String status, boolean isPremium, int maxDevices, int deviceCount, Function0 onManage, int changed) {
        this.name = name;
        this.email = email;
        this.planName = planName;
        this.status = status;
        this.isPremium = isPremium;
        this.maxDevices = maxDevices;
        this.deviceCount = deviceCount;
        this.onManage = onManage;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only the stored mask is transformed; a stored 2 is sent on as 3 before
        // updateChangedFlags.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenKt.PremiumProfileHeader(name, email, planName, status, isPremium, maxDevices, deviceCount, onManage, $composer, $changed);
        return Unit.INSTANCE;
    }
}
