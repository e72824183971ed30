/*
 * Draws a white fast-rewind icon fixed at 40 dp, described by the cd_seek_backward string, as a
 * shared stateless composable lambda.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FastRewindKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FastRewindIconLambda implements Function2 {
   public static final FastRewindIconLambda INSTANCE = new FastRewindIconLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      int changed = ((Number)changedObject).intValue();
      // Skips the icon when the changed flags report no new input and the composer is skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-114637863, changed, -1, "com.alsario.phone.presentation.screens.player.ComposableSingletons$PlayerScreenKt.lambda-3.<anonymous> (PlayerScreen.kt:1095)");
         }

         // Icons.INSTANCE.getDefault() selects the filled icon style.
         ImageVector fastRewind = FastRewindKt.getFastRewind(Icons.INSTANCE.getDefault());
         String description = RemoteTextKt.overridableStringResource(composer, R.string.cd_seek_backward);
         long tint = ThemeColors.white;
         // Unlike the back and flag icons, this one passes an explicit size modifier, so the icon
         // is 40 dp square instead of the default size.
         IconKt.Icon_ww6aTOc(
            fastRewind,
            description,
            SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float)40)),
            tint,
            composer,
            3456,
            0
         );
         // Ends the trace section only if one was started above.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
