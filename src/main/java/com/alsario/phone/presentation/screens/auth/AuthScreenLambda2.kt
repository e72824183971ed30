/*
 * Packs four unrelated callbacks into one Function1 object. The constructor that is called decides
 * the kind and how the two untyped slots are filled. invoke casts primary, secondary and p1 back
 * to the types its branch expects, so arguments that do not match the kind fail with a
 * ClassCastException when invoke runs, not at construction. The flag slot means something
 * different in each branch: the submit gate, an argument forwarded to PosterCard, the loading-more
 * row, or portrait orientation.
 */
package com.alsario.phone.presentation.screens.auth

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alsario.phone.presentation.screens.category.CategoryEndMarker
import com.alsario.phone.presentation.screens.category.CategoryLoadingMore
import com.alsario.phone.presentation.screens.category.CategoryUiState
import com.alsario.phone.presentation.screens.category.PosterCard
import com.alsario.phone.presentation.screens.media.LibraryScannedFile
import com.alsario.phone.presentation.screens.media.MediaEndMarker
import com.alsario.phone.presentation.screens.media.MediaFileCard
import com.alsario.phone.presentation.screens.media.MediaLoadingMore
import com.alsario.phone.presentation.screens.player.FullscreenEffect

/**
 * Shared implementation of several one-argument lambdas; [kind] selects which one runs:
 * 0 = TOTP keyboard "done" action, 1 = category grid content, 2 = media grid content,
 * otherwise the fullscreen player disposable effect.
 */
class AuthScreenLambda2 private constructor(
  val kind: Int,
  val primary: Any?,
  val flag: Boolean,
  val secondary: Any?
) : Function1<Any?, Any?> {

  /**
   * Used for the player effect: kind 3 falls to the else branch, with the context in primary and
   * the view in secondary.
   */
  constructor(context: Context, flag: Boolean, view: View) : this(3, context, flag, view)

  /**
   * Used for grid kinds 1 and 2. Its parameter order differs from the primary constructor:
   * secondary comes first and primary third.
   */
  constructor(secondary: Any?, flag: Boolean, primary: Function1<*, *>, kind: Int) : this(kind, primary, flag, secondary)

  /**
   * Kind 0 stores the MutableState holding the typed code in secondary. Its value is read only
   * when the action fires, so the latest text is submitted.
   */
  constructor(flag: Boolean, primary: Function1<*, *>, state: MutableState<*>) : this(0, primary, flag, state)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? =
      when (kind) {
        0 -> {
          // When flag is false, a Done press does nothing; either way the branch returns Unit.
          if (this.flag) {
            (this.primary as (String) -> Any?)((this.secondary as MutableState<String>).value)
          }
          Unit
        }
        1 -> {
          val scope = p1 as LazyGridScope
          val state = this.secondary as CategoryUiState
          val onClick = this.primary as (Any?) -> Unit
          // Items are keyed by id, so ids must be unique within content or the lazy grid rejects
          // the duplicate keys.
          scope.items(state.content, key = { it.id }) { item ->
            PosterCard(item, this@AuthScreenLambda2.flag, onClick)
          }
          if (state.isLoadingMore) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) { CategoryLoadingMore() }
          }
          // The end marker is always appended, even for empty content, after the optional
          // full-width loading row.
          scope.item(span = { GridItemSpan(maxLineSpan) }) { CategoryEndMarker() }
          Unit
        }
        2 -> {
          val scope = p1 as LazyGridScope
          val files = this.secondary as List<LibraryScannedFile>
          val onClick = this.primary as (Any?) -> Unit
          // Keyed by path, so two scanned files with the same path would collide as duplicate
          // keys.
          scope.items(files, key = { it.path }) { file ->
            MediaFileCard(file, onClick)
          }
          // Here flag shows the loading-more row, unlike the category branch, where it is only
          // forwarded to PosterCard.
          if (this.flag) {
            scope.item(span = { GridItemSpan(maxLineSpan) }) { MediaLoadingMore() }
          }
          scope.item(span = { GridItemSpan(maxLineSpan) }) { MediaEndMarker() }
          Unit
        }
        else -> {
          val context = this.primary as Context
          // A safe cast: a non-Activity context gives a null activity and window, so orientation
          // and window changes are skipped but the effect is still built.
          val activity = context as? Activity
          val window = activity?.window
          // For example, flag true locks portrait, while false lets the sensor pick either
          // landscape direction.
          activity?.requestedOrientation =
              if (this.flag) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
          val view = this.secondary as View
          if (window != null) {
              // FLAG_KEEP_SCREEN_ON
              window.addFlags(128)
              WindowCompat.setDecorFitsSystemWindows(window, false)
              val controller = WindowInsetsControllerCompat(window, view)
              controller.hide(WindowInsetsCompat.Type.systemBars())
              controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
          }
          FullscreenEffect(
              activity,
              window,
              view,
              window?.attributes?.screenBrightness ?: -1.0f
          )
        }
      }
}
