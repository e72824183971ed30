/*
 * A zero-argument action bound to one PackagesViewModel. Its kind chooses which view-model method
 * runs, and it always returns Unit.
 */
package com.alsario.phone.presentation.screens.packages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PackagesRetryAction implements Function0 {
    /**
     * Only 0 selects loadPackages. Any other value falls to default, so both 1 and 7 reactivate
     * the subscription.
     */
    public final int kind;
    public final PackagesViewModel viewModel;

    public PackagesRetryAction(PackagesViewModel viewModel, int i) {
	    this.kind = i;
	    this.viewModel = viewModel;
    }

	// kind 0 reloads the packages, any other kind reactivates the subscription
	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.viewModel.loadPackages();
				return Unit.INSTANCE;
			default:
				this.viewModel.reactivateSubscription();
				return Unit.INSTANCE;
		}
	}
}
