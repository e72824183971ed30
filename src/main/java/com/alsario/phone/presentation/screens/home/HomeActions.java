/*
 * A no-argument action bound to a HomeViewModel. Kind 0 calls refresh and any other kind calls
 * loadHomeContent; both branches return Unit.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks that forward to a single HomeViewModel method.
 * {@code kind} selects which ViewModel method is called.
 */
public final class HomeActions implements Function0 {
	public final int kind;
	public final HomeViewModel model;

	public HomeActions(HomeViewModel model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			// Only exactly 0 refreshes; kind 1, 2 or a negative value all load home content.
			case 0 -> {
				model.refresh();
                yield Unit.INSTANCE;
			}
			default -> {
				model.loadHomeContent();
                yield Unit.INSTANCE;
			}
		};
	}
}
