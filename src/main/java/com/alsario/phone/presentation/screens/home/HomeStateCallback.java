/*
 * A one-argument callback whose meaning depends on kind. target is cast to a different type in
 * each branch, so the target passed in must match its kind or the cast throws ClassCastException.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

/**
 * Single-argument callbacks used by the home screen.
 * {@code kind} selects which callback's body runs.
 */
public final class HomeStateCallback implements Function1 {
	public final int kind;
	public final Object target;

	public HomeStateCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object it) {
		var target_ = target;
		var unit = Unit.INSTANCE;
		return switch (kind) {
			case 0 -> {
				// Re-boxes the incoming Color from its packed value and stores it in the target
				// MutableState.
				final Color value = Color.box_impl(((Color) it).unbox_impl());
				var segments = HomeScreenComponents.contentSegments;
				((MutableState<Color>) target_).setValue(value);
                yield unit;
			}
			case 1 -> {
				// Only true triggers the load-more action in target; false does nothing.
				final boolean shouldLoadMore = (Boolean) it;
				if (shouldLoadMore) {
					((Function0) target_).invoke();
				}
                yield unit;
			}
			default -> {
				Throwable th = (Throwable) it;
				((kotlinx.coroutines.CancellableContinuation) target_).resumeWith(unit);
                yield unit;
			}
		};
	}
}
