/*
 * Draws a 16 dp refresh icon tinted with ThemeColors.gray. Its content description comes from
 * R.string.cd_refresh through RemoteTextKt.overridableStringResource. The class holds no state.
 * Its single INSTANCE is wrapped by ProfileScreenComposables.lambdaC under the same key it passes
 * to traceEventStart.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIconComposable implements Function2 {
  /**
   * One shared instance; the class captures nothing, so the same object serves every composition.
   */
  public static final RefreshIconComposable INSTANCE = new RefreshIconComposable();
  public RefreshIconComposable() {
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    int changedFlags = ((Number) obj2).intValue();
    // Drawing is skipped, and the earlier output kept, when the mask's low two bits are 2 and the
    // composer allows skipping.
    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // A trace event opens only while tracing is active, and each start is paired with the
      // traceEventEnd below.
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(1020321092, changedFlags, -1, "com.alsario.phone.presentation.screens.profile.ComposableSingletons$ProfileScreenKt.lambda-3.<anonymous> (ProfileScreen.kt:531)");
      }
      ImageVector refresh = RefreshKt.getRefresh(Icons.INSTANCE.getDefault());
      String contentDescription = RemoteTextKt.overridableStringResource(composer, R.string.cd_refresh);
      long tint = ThemeColors.gray;
      IconKt.Icon_ww6aTOc(refresh, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), tint, composer, 3456, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
