/*
 * The news screen: a top bar with back over the news of the user's language from NewsViewModel.
 * It shows a spinner while the first load runs, the error with a retry when a load failed and
 * nothing is shown yet, an empty message, or one NewsCard per article with a 24 dp gap at the end.
 * Tapping a card marks its article read (the "new" badge goes away).
 */
package com.alsario.phone.presentation.screens.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.presentation.components.BackTopBar
import com.alsario.phone.presentation.components.EmptyListMessage
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

/** Lists the news; [onNavigateBack] leaves the screen. */
@Composable
fun NewsScreen(
    onNavigateBack: () -> Unit,
    viewModel: NewsViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    Scaffold(
        topBar = { BackTopBar(overridableStringResource(AppResources.string.news_screen_title), onNavigateBack) },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ThemeColors.opaqueBlack)
        ) {
            val articles = state.articles
            val error = state.error
            when {
                // Articles already shown stay visible while a reload runs or after it failed.
                articles.isEmpty() && state.isLoading -> showLoading(modifier = Modifier.fillMaxSize())
                articles.isEmpty() && error != null -> showError(message = error, onRetry = { viewModel.load() })
                // Shown when there is no news in the chosen language.
                articles.isEmpty() -> EmptyListMessage(
                    overridableStringResource(AppResources.string.news_empty_title),
                    overridableStringResource(AppResources.string.news_empty_message),
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(
                        articles.size,
                        { index -> articles[index].id },
                        NewsItemsLambda3(NewsItemsLambda1, articles),
                    ) { index ->
                        val article = articles[index]
                        NewsCard(article, onClick = { viewModel.markRead(article) })
                    }
                    item { Spacer(Modifier.height(24.dp)) }
                }
            }
        }
    }
}

/** One article: its image when it has one, the title with a "new" badge while unread, date and body. */
@Composable
fun NewsCard(article: NewsArticle, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.darkCard)
            .clickable(onClick = onClick)
    ) {
        if (!article.imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = article.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    article.title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.white,
                )
                if (!article.isRead) {
                    Text(
                        overridableStringResource(AppResources.string.news_badge_new),
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(ThemeColors.primary)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.labelSmall,
                        color = ThemeColors.opaqueBlack,
                    )
                }
            }
            article.publishedAt?.let {
                Text(it.take(10), style = MaterialTheme.typography.labelSmall, color = ThemeColors.gray)
            }
            article.body?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(8.dp))
                Text(it, style = MaterialTheme.typography.bodyMedium, color = ThemeColors.lightGray)
            }
        }
    }
}
