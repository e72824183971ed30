/*
 * Holds the news screen state as a StateFlow and fills it from the CMS repository in the user's
 * chosen language. load runs once at construction and can be called again. It sets isLoading and
 * then either stores the articles and refreshes the unread count in ParityRepository, or logs the
 * failure and shows a localized error. markRead sets an article's isRead flag in local state first
 * and then persists it in the background.
 */
package com.alsario.phone.presentation.screens.news

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.CmsRepository
import app.util2.LanguageManager
import timber.log.Timber

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val cmsRepository: CmsRepository,
    private val parityRepository: ParityRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(NewsUiState(isLoading = false, articles = emptyList(), error = null))
    val uiState: StateFlow<NewsUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts clean, while articles from a previous
            // load stay visible.
            _uiState.update { it.copy(isLoading = true, error = null) }
            val saved = LanguageManager.getInstance(context).languageState.value
            // The saved value "system" means the device locale is used, so a device set to German
            // sends "de".
            val language = if (saved == "system") Locale.getDefault().language else saved
            when (val result = cmsRepository.getNews(null, language)) {
                is Result.Success -> {
                    _uiState.update { it.copy(isLoading = false, articles = result.data, error = null) }
                    // The unread count is refreshed only after the new articles are stored.
                    parityRepository.refreshNewsUnreadCount()
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load news")
                    // Articles that were already loaded are kept, so only isLoading and error
                    // change.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = context.getString(R.string.news_error_message),
                        )
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun markRead(article: NewsArticle) {
        // An article that is already read causes no state update and no repository call.
        if (article.isRead) return
        _uiState.update { state ->
            state.copy(
                articles = state.articles.map {
                    // Articles are matched by id, so every article with that id is marked as read.
                    if (it.id == article.id) it.copy(isRead = true) else it
                },
            )
        }
        viewModelScope.launch { parityRepository.markNewsRead(article.id) }
    }
}
