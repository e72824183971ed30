/*
 * Draws the admin hero banners of the home screen as a swipeable pager: each page shows the
 * banner artwork under a dark gradient with its title, subtitle and optional button, and a row of
 * dots below marks the current page. The pager advances by itself every six seconds when the user
 * is not touching it. Each banner's artwork is reduced to one average colour once it loads, and the
 * colour of the page on screen is reported through onDominantColorChange for the home backdrop.
 */
package com.alsario.phone.presentation.screens.home

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alsario.phone.domain.model.HeroBannerItem
import com.alsario.phone.presentation.screens.home.components.autoAdvanceAdminHeroBanner
import com.alsario.phone.presentation.screens.home.components.scrollAdminHeroBannerToPage
import com.alsario.phone.presentation.theme.ThemeColors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Pager of banners with page dots. A tap on a page passes its banner to onBannerClick; a tap on a
 * dot scrolls to that page. Callers add it only when banners is non-empty.
 */
@Composable
fun HeroBannerCarousel(
    banners: List<HeroBannerItem>,
    onBannerClick: (HeroBannerItem) -> Unit,
    onDominantColorChange: (Color?) -> Unit,
    modifier: Modifier = Modifier
) {
    val pagerState = rememberPagerState(pageCount = { banners.size })
    val coroutineScope = rememberCoroutineScope()
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Average artwork colour per banner id, filled in as the images load.
    val bannerColors = remember(banners) { mutableStateMapOf<String, Color>() }

    // Restarts whenever a page settles or a drag starts or ends. While the user drags nothing is
    // scheduled; otherwise it waits for any fling to finish, then advances after six seconds. The
    // programmatic scroll itself changes neither key until it settles, so it is not cancelled.
    LaunchedEffect(pagerState.settledPage, isDragged, banners.size) {
        if (isDragged) return@LaunchedEffect
        snapshotFlow { pagerState.isScrollInProgress }.first { !it }
        pagerState.autoAdvanceAdminHeroBanner(banners)
    }

    // Reports the colour of the banner on screen, and again once its image has loaded; null until
    // then, which lets the backdrop fall back to the theme background.
    val currentBanner = banners.getOrNull(pagerState.settledPage)
    val currentColor = currentBanner?.let { bannerColors[it.id] }
    LaunchedEffect(currentBanner?.id, currentColor) {
        onDominantColorChange(currentColor)
    }

    Column(modifier = modifier.fillMaxWidth()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(420.dp)
        ) { page ->
            val banner = banners[page]
            HeroBannerPage(
                banner = banner,
                onClick = { onBannerClick(banner) },
                onColorFound = { color -> bannerColors[banner.id] = color }
            )
        }
        if (banners.size > 1) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                banners.indices.forEach { index ->
                    val selected = index == pagerState.currentPage
                    Box(
                        modifier = Modifier
                            .size(if (selected) 8.dp else 6.dp)
                            .background(
                                if (selected) ThemeColors.primary else ThemeColors.gray,
                                CircleShape
                            )
                            .clickable {
                                coroutineScope.launch { pagerState.scrollAdminHeroBannerToPage(index) }
                            }
                    )
                }
            }
        }
    }
}

/**
 * One banner page: artwork cropped to fill, a gradient that darkens the lower half, then the title,
 * the subtitle and, when buttonText is set, a button that does the same as tapping the page.
 */
@Composable
private fun HeroBannerPage(
    banner: HeroBannerItem,
    onClick: () -> Unit,
    onColorFound: (Color) -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
    ) {
        // Software bitmaps, so that the loaded pixels can be read for the average colour.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(banner.imageUrl)
                .allowHardware(false)
                .crossfade(true)
                .build(),
            contentDescription = banner.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            onSuccess = { state ->
                (state.result.drawable as? BitmapDrawable)?.bitmap?.let { onColorFound(averageColor(it)) }
            }
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.4f),
                            ThemeColors.darkBackground
                        )
                    )
                )
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text(
                text = banner.title,
                color = ThemeColors.white,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            banner.subtitle?.takeIf { it.isNotBlank() }?.let { subtitle ->
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = subtitle,
                    color = ThemeColors.lightGray,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            banner.buttonText?.takeIf { it.isNotBlank() }?.let { buttonText ->
                Spacer(modifier = Modifier.height(12.dp))
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeColors.primary,
                        contentColor = ThemeColors.opaqueBlack
                    )
                ) {
                    Text(text = buttonText, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * The mean colour of the bitmap, got by averaging the channels of every pixel.
 */
private fun averageColor(bitmap: Bitmap): Color {
    // One row is read at a time, so no copy of the whole bitmap is made on the main thread.
    val row = IntArray(bitmap.width)
    var alpha = 0L
    var red = 0L
    var green = 0L
    var blue = 0L
    for (y in 0 until bitmap.height) {
        bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
        for (pixel in row) {
            alpha += (pixel ushr 24) and 0xFF
            red += (pixel shr 16) and 0xFF
            green += (pixel shr 8) and 0xFF
            blue += pixel and 0xFF
        }
    }
    val count = bitmap.width.toLong() * bitmap.height
    return Color(
        red = (red / count).toInt(),
        green = (green / count).toInt(),
        blue = (blue / count).toInt(),
        alpha = (alpha / count).toInt()
    )
}
