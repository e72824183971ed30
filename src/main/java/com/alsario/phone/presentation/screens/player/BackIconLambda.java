/*
 * Draws the white back-arrow icon of the player screen as a shared, stateless composable lambda.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BackIconLambda implements Function2 {
   /**
    * One shared instance serves every composition, because the lambda captures nothing.
    */
   public static final BackIconLambda INSTANCE = new BackIconLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      int changed = ((Number)changedObject).intValue();
      // Skips the icon when the changed flags show nothing new and the composer allows skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1247332959, changed, -1, "com.alsario.phone.presentation.screens.player.ComposableSingletons$PlayerScreenKt.lambda-1.<anonymous> (PlayerScreen.kt:977)");
         }

         // The auto-mirrored arrow flips in right-to-left layouts. Its content description comes
         // from overridableStringResource with cd_back, and the null modifier leaves the size to
         // the icon defaults.
         IconKt.Icon_ww6aTOc(
            ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
            RemoteTextKt.overridableStringResource(composer, R.string.cd_back),
            null,
            ThemeColors.white,
            composer,
            3072,
            4
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
