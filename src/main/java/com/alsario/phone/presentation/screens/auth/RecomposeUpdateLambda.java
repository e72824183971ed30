/*
 * Calls one of three composables again with the arguments captured at construction: OidcTotpDialog
 * for kind 0, PackageCard for kind 1, and connectionHolderRow for any other kind. Every call ORs
 * bit value 1 into the saved change flags.
 */
package com.alsario.phone.presentation.screens.auth;

import app.util.OidcTotpDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.SubscriptionPackage;
import com.alsario.phone.presentation.player.PlaybackAccessDialogsKt;
import com.alsario.phone.presentation.screens.packages.PackagesScreenKt;
import session.ConnectionHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeUpdateLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 callback;
    /**
     * Change flags from the original call, reused on every invocation.
     */
    public final int changedFlags;

    public RecomposeUpdateLambda(Object obj, boolean flag1, boolean flag2, Function0 callback, int changedFlags, int i) {
        this.kind = i;
        this.payload = obj;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Always kind 0; payload holds the Function1 callback for OidcTotpDialog.
     */
    public RecomposeUpdateLambda(boolean flag1, boolean flag2, Function1 onClick, Function0 access, int i2) {
        this.kind = 0;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.payload = onClick;
        this.callback = access;
        this.changedFlags = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORs bit value 1 into the saved flags before
                // RecomposeScopeImplKt.updateChangedFlags, e.g. saved flags of 6 become 7, and
                // passes the same captured arguments again.
                OidcTotpDialogKt.OidcTotpDialog(this.flag1, this.flag2, (Function1) this.payload, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // payload must be a SubscriptionPackage for kind 1, or the cast fails.
                PackagesScreenKt.PackageCard((SubscriptionPackage) this.payload, this.flag1, this.flag2, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // payload must be a ConnectionHolder for the default kind.
                PlaybackAccessDialogsKt.connectionHolderRow((ConnectionHolder) this.payload, this.flag1, this.flag2, this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
