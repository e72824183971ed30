/*
 * Computes a value from a LazyListState on each call, chosen by kind. Kind 0 reports whether the
 * list has scrolled, kind 1 gives an index taken from the visible items, and any other kind pairs
 * the first visible index with the visible-item count.
 */
package com.alsario.phone.presentation.screens.home;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Values derived from the scroll position of a home screen list.
 * {@code kind} selects which value is computed.
 */
public final class ListScrollLambda implements Function0 {
	public final int kind;
	public final LazyListState listState;

	public ListScrollLambda(LazyListState listState, int kind) {
		this.kind = kind;
		this.listState = listState;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> {
				// True once the list is past the first item, or more than 50 px into it. Index 0
				// with offset 50 gives false, offset 51 gives true, and index 1 always gives true.
				yield (listState.getFirstVisibleItemIndex() > 0 || listState.getFirstVisibleItemScrollOffset() > 50);
			}
			case 1 -> {
				LazyListItemInfo info = (LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
				yield info != null ? Integer.valueOf(info.getIndex()) : null;
			}
			default -> {
				LazyListState state = listState;
				Integer valueOf = Integer.valueOf(state.getLayoutInfo().getVisibleItemsInfo().size());
				Integer valueOf2 = valueOf;
				if (valueOf.intValue() <= 0) {
					valueOf2 = null;
				}
				// With no visible items the count falls back to 10. An empty layout at index 0
				// yields (0, 10); three visible items give (0, 3).
				yield new Pair(Integer.valueOf(state.getFirstVisibleItemIndex()), valueOf2 != null ? valueOf2.intValue() : 10);
			}
		};
	}
}
