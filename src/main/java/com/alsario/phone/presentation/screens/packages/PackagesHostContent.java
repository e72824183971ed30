/*
 * Holds two composable bodies in one class, chosen by kind. Kind 0 treats target as a
 * SnackbarHostState and hosts snackbars, using PackagesScreenLambdas.contentLambda to render each
 * one. Any other kind treats target as a ManagedProfile and shows its normalizedName as text. If
 * kind and the type of target do not match, the cast throws ClassCastException.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackagesHostContent implements Function2 {
    public final int kind;
    /**
     * The field is untyped, so its runtime type must match the chosen kind.
     */
    public final Object target;

    public PackagesHostContent(Object target, int i) {
	    this.kind = i;
	    this.target = target;
    }

	// kind 0 shows the snackbar host, any other kind the profile name text
	@Override
	public final Object invoke(Object obj, Object p1) {

		switch (this.kind) {
			case 0: {
				Composer composer = (Composer)obj;
				int i1 = ((Number)p1).intValue();
				// Both branches skip only when the low two bits of the changed mask equal 2 and
				// the composer allows skipping.
				if ((i1 & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1971029708, i1, -1, "com.alsario.phone.presentation.screens.packages.PackagesScreen.<anonymous> (PackagesScreen.kt:184)");
					}

					// Every snackbar is rendered by the same shared contentLambda, so they all
					// look alike.
					SnackbarHostKt.SnackbarHost((SnackbarHostState)this.target, null, PackagesScreenLambdas.contentLambda, composer, 390, 2);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				return Unit.INSTANCE;

			}
			default: {
				Composer composer2 = (Composer)obj;
				int i2 = ((Number)p1).intValue();
				// This branch uses the same skip rule as kind 0, applied to its own mask.
				if ((i2 & 3) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1575416929, i2, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinPrompt.<anonymous> (ProfileSelectionScreen.kt:204)");
					}

					// The text is recomputed from target on each composition, so a different
					// profile object yields its own name.
					TextKt.Text__4IGK_g(((ManagedProfile)this.target).normalizedName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}

				return Unit.INSTANCE;
			}
		}
	}
}
