/*
 * A restart callback that calls one of two composables again, using arguments captured at
 * construction. kind chooses the composable, and the untyped fields take a different meaning for
 * each kind.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.navigation.BottomNavigationBarKt;

import com.alsario.phone.domain.model.CurrentSubscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackagesScreenContent implements Function2 {
    /**
     * Holds a CurrentSubscription when kind is 0 and a NavController otherwise.
     */
    public final Object target;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 onAction;
    /**
     * Holds a NodeFactory callback when kind is 0 and a Modifier otherwise.
     */
    public final Object modifier;
    /**
     * Holds the caller's changed mask, which is passed on with its lowest bit set.
     */
    public final int changedBits;
    public final int kind;

    public PackagesScreenContent(Object target, boolean z, boolean z2, Function0 function0, Object modifier, int i, int i2) {
        this.kind = i2;
        this.target = target;
        this.flag1 = z;
        this.flag2 = z2;
        this.onAction = function0;
        this.modifier = modifier;
        this.changedBits = i;
    }

	// kind 0 recomposes the current subscription card, any other kind the bottom navigation bar
	@Override
	public final Object invoke(Object obj, Object p1) {
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) obj;
				((Integer) p1).intValue();
				// The casts here hold only if the constructor received a CurrentSubscription and a
				// NodeFactory. A Modifier in modifier would throw ClassCastException.
				PackagesScreenKt.CurrentSubscriptionCard((CurrentSubscription) this.target, this.flag1, this.flag2, this.onAction, (Function0) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
				return Unit.INSTANCE;
			}
			default: {
				Composer composer2 = (Composer) obj;
				((Integer) p1).getClass();
				// As in kind 0, the stored mask is passed through updateChangedFlags with bit 1
				// set before the call.
				int i1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				Function0 nodeFactory = this.onAction;
				Modifier modifier = (Modifier) this.modifier;
				// target must be a NavController here, otherwise the cast fails.
				// The last 0 is the compiled form's default mask: every argument is given.
				BottomNavigationBarKt.BottomNavigationBar((NavController) this.target, this.flag1, this.flag2, nodeFactory, modifier, composer2, i1, 0);
				return Unit.INSTANCE;
			}
		}
	}
}
