/*
 * Renders the article at an index of x as a NewsCard inside a lazy list item, with a click handler
 * that calls NewsViewModel.markRead. Change flags for the scope and the index are folded into
 * dirty, and the body is skipped when both report unchanged and the composer allows skipping. The
 * click lambda is remembered, so it is rebuilt only when the view model or the article changes.
 */
package com.alsario.phone.presentation.screens.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.alsario.phone.domain.model.NewsArticle

// Content of one news list item: a card that marks its article read on click.
class NewsItemsLambda4(
    private val x: List<NewsArticle>,
    private val y: NewsViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // When the caller left these bits unset, changed() decides them: 4 means the scope changed
        // and 2 means it did not.
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // 146 requires both slots to read unchanged (2 for the scope, 16 for the index) and the
        // force bit to be clear.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
                )
            }
            val article = x.get(p2)
            p3.startReplaceGroup(-509593075)
            p3.startReplaceGroup(399204656)
            val changed = p3.changedInstance(y) or p3.changed(article)
            var onClick = p3.rememberedValue()
            // Rebuilding when y or the article changes keeps a click from marking a stale article.
            if (changed || onClick === Composer.Empty) {
                onClick = { y.markRead(article) }
                p3.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            onClick as () -> Unit
            p3.endReplaceGroup()
            NewsCard(article, onClick, p3, 0)
            p3.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
