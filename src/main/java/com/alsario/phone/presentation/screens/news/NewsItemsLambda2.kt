/*
 * Looks up the article at an index in y and passes it to the key function x.
 */
package com.alsario.phone.presentation.screens.news

import com.alsario.phone.domain.model.NewsArticle

// Maps a list index to the key of the article at that index.
class NewsItemsLambda2(
    private val x: (NewsArticle) -> Any,
    private val y: List<NewsArticle>,
) : Function1<Int, Any?> {
    /**
     * An index outside y throws IndexOutOfBoundsException before x runs.
     */
    override fun invoke(p1: Int): Any? = x(y.get(p1))
}
