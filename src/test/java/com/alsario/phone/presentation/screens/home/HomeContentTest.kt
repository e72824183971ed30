/*
 * The home screen's layout under Robolectric: HomeContent composed in an activity with a loaded
 * state shows the header, hero banner, continue watching, news preview and section rows, read back
 * from the semantics tree on a screen tall enough for every block; and toNavigationTarget's
 * mapping of banners to targets.
 */
package com.alsario.phone.presentation.screens.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.WatchHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Runs with a plain Application instead of the app's own, on a screen 2400dp tall so that every
 * block of HomeContent is laid out and reaches the semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2400dp")
class HomeContentTest {

    /**
     * Builds a movie with only id, title and an optional rating set. Every other field is null or
     * empty, so the layout test depends on text alone.
     */
    private fun item(id: String, title: String, rating: Float? = null) = ContentItem(
        id = id, title = title, description = null, imageUrl = null, backdropUrl = null,
        duration = null, year = null, rating = rating, genres = emptyList(),
        type = ContentType.MOVIE, streamUrl = null
    )

    /**
     * The first six HomeBannerItem arguments are fixed. Only destination, destinationType, id and
     * url vary, and toNavigationTarget is checked against exactly those.
     */
    private fun banner(destinationType: String?, destination: String? = null, id: Long? = null, url: String? = null) =
        HeroBannerItem("b1", "hero", "Banner", null, null, null, destination, destinationType, id, url)

    /** Every text in the composed tree, found through the compose view's semantics owner. */
    private fun texts(view: View): List<String> {
        // Texts are gathered depth-first, with each node before its children, so the list order
        // follows the tree.
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // A node may hold several text pieces, and each one is added. A node without the Text
            // property adds nothing.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        // Compose views may sit anywhere below the decor view, so every view is visited and each
        // ViewRootForTest has its semantics walked.
        fun find(v: View) {
            // The unmerged tree keeps each text on its own node rather than folding it into a
            // clickable parent.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            // The search recurses into children even after walking a compose root, so nested
            // compose views are read too.
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(view)
        return out
    }

    @Test
    fun loadedStateShowsEveryBlock() {
        // The loaded state holds one entry for each block the test looks for. featuredContent and
        // liveChannels are empty, so the only hero title offered is the admin banner's "Big
        // premiere".
        val state = HomeUiState(
            isLoading = false,
            isRefreshing = false,
            featuredContent = emptyList(),
            contentSections = listOf(ContentSection("Top films", "7", listOf(item("1", "First film", 8.5f)))),
            continueWatching = listOf(WatchHistoryItem("2", item("2", "Half seen"), "", 0.5f, 1000L)),
            liveChannels = emptyList(),
            adminHeroBanners = listOf(banner("content", id = 3).copy(title = "Big premiere")),
            newsPreview = listOf(NewsArticle(1, "news", "Schedule changes", null, null)),
            error = null
        )
        // setup() takes the activity through create, start and resume, so the content attaches to
        // a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Every callback does nothing, because the test only reads text and never clicks.
            HomeContent(
                uiState = state, onHeroClick = {}, onItemClick = {}, onContinueWatchingClick = {},
                onSectionClick = {}, onSearchClick = {}, onNotificationsClick = {},
                unreadNotificationCount = 2, unreadNewsCount = 1, headerTitle = "AlsaRio",
                onSeeAllClick = {}, onNewsClick = {}, onDominantColorChange = {}
            )
        }
        // Runs pending main-looper work so that composition and layout finish before the tree is
        // read.
        ShadowLooper.idleMainLooper()
        val shown = texts(activity.window.decorView)
        listOf("AlsaRio", "Big premiere", "Continue watching", "Half seen", "Schedule changes", "Top films", "First film")
            .forEach { assertTrue("$it in $shown", it in shown) }
    }

    /**
     * Untyped banners are mapped from their destination string; typed banners use id or url.
     */
    @Test
    fun bannersMapToTargets() {
        // Empty segments and a trailing slash are skipped, and the last non-empty segment, "42",
        // becomes the content id.
        assertEquals(ContentTarget("42"), toNavigationTarget(banner(null, destination = "/movies//42/")))
        assertEquals(ContentTarget("abc123"), toNavigationTarget(banner(null, destination = "abc123")))
        // A full URL without a type maps to no target at all.
        assertNull(toNavigationTarget(banner(null, destination = "https://example.org/x")))
        assertEquals(LiveChannelTarget("5"), toNavigationTarget(banner("live_channel", id = 5)))
        assertEquals(CategoryTarget("9"), toNavigationTarget(banner("category", id = 9)))
        assertEquals(ExternalUrlTarget("https://example.org"), toNavigationTarget(banner("external_url", url = " https://example.org ")))
        // An unknown type yields null even when an id is set.
        assertNull(toNavigationTarget(banner("unknown", id = 1)))
    }
}
