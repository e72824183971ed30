/*
 * Receives Integer indices through emit and triggers paging only while enabled is true, returning
 * without suspending.
 */
package com.alsario.phone.presentation.screens.library;

import java.util.List;

/** Calls onLoadMore once the emitted index reaches the last three entries of the list. */
public final class LoadMoreCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean enabled;
    public final List<?> items;
    public final kotlin.jvm.functions.Function0 onLoadMore;

    public LoadMoreCollector(kotlin.jvm.functions.Function0 onLoadMore, List<?> items, boolean enabled) {
        this.enabled = enabled;
        this.items = items;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Integer value = (Integer) obj;
        // With 20 items the threshold is 17, so index 17 fires and 16 does not. An empty list
        // gives -3, so any index fires, while a null value never does. Each qualifying emit calls
        // onLoadMore again, with no memory of earlier calls.
        if (this.enabled && value != null && value.intValue() >= this.items.size() - 3) {
            this.onLoadMore.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
