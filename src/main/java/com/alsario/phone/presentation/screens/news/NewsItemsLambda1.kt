/*
 * Returns null for any article; NewsItemsLambda3 calls it for each list index.
 */
package com.alsario.phone.presentation.screens.news

import com.alsario.phone.domain.model.NewsArticle

// Default content type of the news list items: none.
object NewsItemsLambda1 : Function1<NewsArticle, Any?> {
    override fun invoke(article: NewsArticle): Any? = null
}
