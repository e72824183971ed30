/*
 * Builds the home screen of the phone app. HomeScreen collects state from HomeViewModel and
 * BrandingViewModel and turns banner, item and section taps into navigation callbacks. HomeContent
 * lays out one scrolling list of optional blocks under a floating header. Data flows one way, from
 * the view models' flows down through plain parameters. The only state pushed back up is the
 * dominant banner color, which HomeScreen holds and passes to HomeAnimatedBackdrop, drawn behind
 * everything. Banner taps go through toNavigationTarget, which maps a HeroBannerItem to a
 * NavigationTarget and falls back to parsing a legacy path when no destination type is set.
 */
@file:JvmName("HomeScreenComponents")
package com.alsario.phone.presentation.screens.home

import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.presentation.branding.BrandingViewModel
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.launch
import app.util.NavigationTarget

// Path segments that mark a legacy banner destination as pointing to content
val contentSegments = setOf("movies", "movie", "series", "tv", "content", "live")

/**
 * Root of the home screen. It owns the view models, the snackbar host and the dominant-color
 * state, and it is the only place where taps become navigation calls. Both view models default to
 * Hilt instances, so callers normally pass only the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onNavigateToDetail: (String) -> Unit,
    onNavigateToPlayer: (String, String?) -> Unit,
    onNavigateToCategory: (String) -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToLive: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    brandingViewModel: BrandingViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val unreadNotificationCount by viewModel.unreadNotificationCount.collectAsStateWithLifecycle()
    val unreadNewsCount by viewModel.unreadNewsCount.collectAsStateWithLifecycle()
    val branding by brandingViewModel.branding.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Set by the hero carousel through onDominantColorChange and read by the backdrop. Null means
    // no color, so the backdrop falls back to the theme background.
    var dominantColor by remember { mutableStateOf<Color?>(null) }

    // Unread counts are refreshed every time the screen resumes, such as after coming back from
    // another screen, not only on first composition. The empty onPauseOrDispose block is required
    // by this API and has nothing to undo.
    LifecycleResumeEffect(null) {
        viewModel.refreshUnreadNotificationCount()
        onPauseOrDispose { }
    }

    // Box children draw in order, so the backdrop sits under the refreshable list and the snackbar
    // host sits on top of both.
    Box(modifier = Modifier.fillMaxSize()) {
        HomeAnimatedBackdrop(dominantColor = dominantColor)

        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState
        ) {
            // The skeleton shows only on a first load with nothing to display. A reload while
            // sections already exist keeps the old content visible under the pull-to-refresh
            // indicator.
            if (uiState.isLoading && uiState.contentSections.isEmpty()) {
                HomeLoadingSkeleton()
            } else {
                HomeContent(
                    uiState = uiState,
                    onHeroClick = { banner: HeroBannerItem ->
                        when (val target = toNavigationTarget(banner)) {
                            is ContentTarget -> onNavigateToDetail(target.id)
                            is LiveChannelTarget -> onNavigateToLive()
                            is CategoryTarget -> onNavigateToCategory(target.id)
                            is ExternalUrlTarget -> {
                                // startActivity throws when no installed app can handle the
                                // intent. runCatching catches that and any other failure, and the
                                // URL is then shown in a snackbar so the user still sees where the
                                // banner points.
                                runCatching {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, target.url.toUri()))
                                }.onFailure {
                                    // showSnackbar suspends until the snackbar is dismissed, so it
                                    // is launched in the composition's coroutine scope instead of
                                    // running inside the click handler.
                                    coroutineScope.launch { snackbarHostState.showSnackbar(target.url) }
                                }
                            }
                            else -> Unit
                        }
                    },
                    onItemClick = { content: ContentItem -> onNavigateToDetail(content.id) },
                    onContinueWatchingClick = { item: WatchHistoryItem ->
                        onNavigateToPlayer(item.contentId, item.episodeId)
                    },
                    onSectionClick = { section: ContentSection -> onNavigateToCategory(section.categoryId) },
                    onSearchClick = onNavigateToSearch,
                    onNotificationsClick = onNavigateToNotifications,
                    unreadNotificationCount = unreadNotificationCount,
                    unreadNewsCount = unreadNewsCount,
                    headerTitle = branding.appName ?: overridableStringResource(R.string.app_name),
                    onSeeAllClick = { section: ContentSection -> onNavigateToCategory(section.categoryId) },
                    onNewsClick = onNavigateToNotifications,
                    onDominantColorChange = { color: Color? -> dominantColor = color }
                )
            }
        }

        // Aligned to the bottom center and raised 92dp above the bottom edge. Snackbars appear
        // here only for external banner links that fail to open.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 92.dp)
        )
    }
}

/**
 * Stateless layout of the loaded home screen. Blocks are ordered as hero carousel, continue
 * watching, news preview, section shortcuts, then one row per section. Each optional block is
 * added only when its list is non-empty, so a fully empty state leaves nothing but the header.
 */
@Composable
fun HomeContent(
    uiState: HomeUiState,
    onHeroClick: (HeroBannerItem) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onContinueWatchingClick: (WatchHistoryItem) -> Unit,
    onSectionClick: (ContentSection) -> Unit,
    onSearchClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    unreadNotificationCount: Int,
    unreadNewsCount: Int,
    headerTitle: String,
    onSeeAllClick: (ContentSection) -> Unit,
    onNewsClick: () -> Unit,
    onDominantColorChange: (Color?) -> Unit
) {
    val listState = rememberLazyListState()
    // derivedStateOf reduces the scroll position to a boolean, so readers recompose only when the
    // list crosses past its first item, not on every scrolled pixel. Despite its name, the value
    // is true once whatever item is first has scrolled fully out of view.
    val scrollOffset by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }
    
    // The header fades over 300ms from transparent, letting the top content show through, to the
    // solid theme background once content has scrolled beneath it.
    val headerColor by animateColorAsState(
        targetValue = if (scrollOffset) ThemeColors.darkBackground else Color.Transparent,
        animationSpec = tween(300),
        label = "header_color"
    )

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = if (uiState.adminHeroBanners.isNotEmpty()) 0.dp else 80.dp, bottom = 100.dp)
        ) {
            if (uiState.adminHeroBanners.isNotEmpty()) {
                item {
                    HeroBannerCarousel(
                        banners = uiState.adminHeroBanners,
                        onBannerClick = onHeroClick,
                        onDominantColorChange = onDominantColorChange,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
            }
            if (uiState.continueWatching.isNotEmpty()) {
                item {
                    ContinueWatchingSection(
                        list = uiState.continueWatching,
                        onItemClick = onContinueWatchingClick,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
            }
            if (uiState.newsPreview.isNotEmpty()) {
                item {
                    NewsPreviewSection(
                        list = uiState.newsPreview,
                        unreadCount = unreadNewsCount,
                        onClick = onNewsClick
                    )
                }
            }
            if (uiState.contentSections.isNotEmpty()) {
                item {
                    SectionShortcutRow(
                        list = uiState.contentSections,
                        onClick = onSectionClick
                    )
                }
            }
            // Every section appears twice: once as an entry in the shortcut row above, and once as
            // a full row here. Both places use sectionHint, so they show the same label.
            items(uiState.contentSections) { section ->
                ContentSectionRow(
                    section = section,
                    hint = sectionHint(section),
                    onItemClick = onItemClick,
                    onSeeAllClick = { onSeeAllClick(section) }
                )
            }
        }

        // Declared after the LazyColumn so it draws over the list instead of pushing it down. The
        // list therefore supplies its own top padding.
        HomeHeader(
            title = headerTitle,
            onSearchClick = onSearchClick,
            onNotificationsClick = onNotificationsClick,
            unreadCount = unreadNotificationCount,
            modifier = Modifier.align(Alignment.TopCenter).background(headerColor)
        )
    }
}

/**
 * Title on the left, search and notification buttons on the right. The caller supplies the
 * background through modifier, so the color animation stays in HomeContent.
 */
@Composable
fun HomeHeader(
    title: String,
    onSearchClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    unreadCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = ThemeColors.white,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.5).sp
            )
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = onSearchClick, modifier = Modifier.size(40.dp)) {
                Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = ThemeColors.white)
            }
            IconButton(onClick = onNotificationsClick, modifier = Modifier.size(40.dp)) {
                BadgedBox(
                    badge = {
                        if (unreadCount > 0) {
                            // Shows the raw count with no cap, so 120 unread renders as "120".
                            // Zero hides the badge entirely.
                            Badge { Text(unreadCount.toString()) }
                        }
                    }
                ) {
                    Icon(imageVector = Icons.Default.Notifications, contentDescription = null, tint = ThemeColors.white)
                }
            }
        }
    }
}

/**
 * Placeholder for the first load. One 200dp block stands where the hero sits, followed by three
 * 140dp blocks for section rows, each pulsing through ShimmerBox.
 */
@Composable
fun HomeLoadingSkeleton() {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        item {
            ShimmerBox(modifier = Modifier.fillMaxWidth().height(200.dp))
        }
        items(3) {
            ShimmerBox(modifier = Modifier.fillMaxWidth().height(140.dp))
        }
    }
}

/**
 * Horizontal snapping row of continue-watching cards under a title. A tap on a card forwards that
 * card's WatchHistoryItem.
 */
@Composable
fun ContinueWatchingSection(
    list: List<WatchHistoryItem>,
    onItemClick: (WatchHistoryItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(
            text = overridableStringResource(R.string.continue_watching),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = ThemeColors.white,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        val lazyListState = rememberLazyListState()
        // Jump back to the start when the most recent item changes
        LaunchedEffect(list.firstOrNull()?.contentId) {
            // Keyed on the first item's contentId. A new item at the front restarts the effect and
            // scrolls back to index 0, while changes further down the list keep the user's current
            // position.
            lazyListState.scrollToItem(0)
        }
        // Snap fling settles a fling on an item boundary instead of stopping partway through a
        // card.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            flingBehavior = flingBehavior
        ) {
            items(list) { item ->
                ContinueWatchingHomeCard(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * Compact teaser: a header with an unread badge and a see-all label, then the first article's
 * title cut to two lines. list.first() throws on an empty list, so callers must pass at least one
 * article; HomeContent adds this block only when news is non-empty. Tapping anywhere in the block
 * calls onClick, and there is no per-article target.
 */
@Composable
fun NewsPreviewSection(
    list: List<NewsArticle>,
    unreadCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the padded area is part of the touch target.
    Column(
        modifier = modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BadgedBox(
                badge = {
                    if (unreadCount > 0) {
                        Badge { Text(unreadCount.toString()) }
                    }
                }
            ) {
                Text(text = overridableStringResource(R.string.home_news_section_title), color = ThemeColors.primary, style = MaterialTheme.typography.labelMedium)
            }
            Text(text = overridableStringResource(R.string.home_news_see_all), color = ThemeColors.primary, style = MaterialTheme.typography.labelMedium)
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = list.first().title,
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * One tappable column per section showing its title and, when sectionHint finds one, a hint line
 * underneath. Taps pass the tapped section to onClick.
 */
@Composable
fun SectionShortcutRow(
    list: List<ContentSection>,
    onClick: (ContentSection) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(list) { section ->
            Column(modifier = Modifier.clickable { onClick(section) }) {
                Text(text = section.title)
                val hint: String? = sectionHint(section)
                if (hint != null) {
                    Text(text = hint)
                }
            }
        }
    }
}

/**
 * Alpha swings between 0.1 and 0.3 over 800ms in each direction, so one full pulse takes 1.6s. The
 * pulse tints ThemeColors.lightGray inside an 8dp rounded shape.
 */
@Composable
fun ShimmerBox(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shimmer_alpha"
    )
    Box(modifier = modifier.background(ThemeColors.lightGray.copy(alpha = alpha), RoundedCornerShape(8.dp)))
}

/**
 * Picks one label for a section by priority: any live TV item wins, then any item with watch
 * progress, then any rating of at least 8. A section holding an 8.5-rated movie and one live
 * channel gets the live hint. A section whose best rating is 7.9, with no progress and no live
 * items, gets null. Missing ratings count as 0. The function is composable because
 * overridableStringResource is.
 */
@Composable
fun sectionHint(section: ContentSection): String? {
    return when {
        section.items.any { it.type == ContentType.LIVE_TV } -> overridableStringResource(R.string.home_section_hint_live)
        section.items.any { it.watchProgressFraction > 0f } -> overridableStringResource(R.string.home_section_hint_continue)
        section.items.any { (it.rating ?: 0f) >= 8f } -> overridableStringResource(R.string.home_section_hint_top_rated)
        else -> null
    }
}

/**
 * A 220dp card that shrinks to 95% over 150ms while pressed. One interaction source feeds both the
 * indication and the press scale, so both react to the same touch.
 */
@Composable
fun ContinueWatchingHomeCard(
    item: WatchHistoryItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(if (isPressed) 0.95f else 1f, tween(150), label = "press_scale")

    Card(
        modifier = Modifier
            .width(220.dp)
            .scale(scale)
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.darkCard)
    ) {
        // Context is read once here and passed down, because ContinueWatchingCardContent takes it
        // as a parameter.
        ContinueWatchingCardContent(context = context, watchHistoryItem = item)
    }
}

/**
 * Full-screen theme background with a 400dp band at the top. The band is a vertical gradient from
 * the dominant color at 15% opacity down to the plain background. Color changes cross-fade over
 * one second, and a null color animates back to the background, which makes the band invisible.
 */
@Composable
fun HomeAnimatedBackdrop(
    dominantColor: Color?,
    modifier: Modifier = Modifier
) {
    val animatedColor by animateColorAsState(
        targetValue = dominantColor ?: ThemeColors.darkBackground,
        animationSpec = tween(1000),
        label = "dominant_color"
    )

    Box(modifier = modifier.fillMaxSize().background(ThemeColors.darkBackground)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            animatedColor.copy(alpha = 0.15f),
                            ThemeColors.darkBackground
                        )
                    )
                )
        )
    }
}

/**
 * Maps a banner to a destination, or to null when nothing usable is set, in which case HomeScreen
 * does nothing. A non-null destinationType selects the typed branch, and only when it is null is
 * the free-form destination string parsed.
 */
fun toNavigationTarget(banner: HeroBannerItem): NavigationTarget? {
    val destinationType = banner.destinationType
    if (destinationType == null) {
        // A null destination becomes an empty string, which fails every check below and ends in
        // null.
        val legacy = banner.destination?.trim().orEmpty()
        // A bare token without slashes is taken as a content id, so "abc123" becomes
        // ContentTarget("abc123"). A token with inner whitespace, such as "my show", is
        // rejected.
        if (legacy.isNotEmpty() && legacy.contains('/').not()) {
            return if (legacy.any { it.isWhitespace() }) {
                null
            } else {
                ContentTarget(legacy)
            }
        }
        
        // Full URLs in the legacy field never produce a destination; only the typed external_url
        // branch yields an ExternalUrlTarget.
        if (legacy.startsWith("http://") || legacy.startsWith("https://")) return null
        
        // Blank segments are dropped, so leading, trailing or doubled slashes do not matter.
        // "/movies//42/" gives ["movies", "42"]; the second-to-last segment "movies" is in
        // contentSegments after lowercasing, so the result is ContentTarget("42"). "/news/42"
        // or a single segment such as "/abc" returns null.
        val segments = legacy.split('/').filter { it.isNotBlank() }
        if (segments.size >= 2 && segments[segments.size - 2].lowercase() in contentSegments) {
            return ContentTarget(segments.last())
        }
        
        return null
    }

    // In the typed branch, ids are converted with toString, and a missing id or blank URL gives
    // null instead of a destination. External URLs have surrounding whitespace trimmed, and
    // unknown type strings also give null.
    return when (destinationType) {
        "content" -> banner.destinationId?.let { ContentTarget(it.toString()) }
        "live_channel" -> banner.destinationId?.let { LiveChannelTarget(it.toString()) }
        "category" -> banner.destinationId?.let { CategoryTarget(it.toString()) }
        "external_url" -> banner.destinationUrl?.trim()?.takeIf(String::isNotEmpty)?.let { 
            ExternalUrlTarget(it) 
        }
        else -> null
    }
}
