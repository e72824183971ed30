/*
 * Resolves an index to its article and delegates to NewsItemsLambda1, so every index yields null
 * as the content type.
 */
package com.alsario.phone.presentation.screens.news

import com.alsario.phone.domain.model.NewsArticle

// Maps a list index to the content type of the article at that index.
class NewsItemsLambda3(
    private val x: NewsItemsLambda1,
    private val y: List<NewsArticle>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        val index = p1
        // An out-of-range index throws here, before x is called.
        val item = y.get(index)
        return x.invoke(item)
    }
}
