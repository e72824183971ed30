/*
 * Draws the white outlined flag icon, described by the report_issue_title string, as a shared
 * stateless composable lambda.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.FlagKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FlagIconLambda implements Function2 {
   public static final FlagIconLambda INSTANCE = new FlagIconLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      int changed = ((Number)changedObject).intValue();
      // Nothing is emitted when the changed flags show no new input and the composer is skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(292702129, changed, -1, "com.alsario.phone.presentation.screens.player.ComposableSingletons$PlayerScreenKt.lambda-2.<anonymous> (PlayerScreen.kt:1049)");
         }

         // Uses the outlined flag style rather than the filled one, and the null modifier keeps
         // the icon's default size.
         IconKt.Icon_ww6aTOc(
            FlagKt.getFlag(Icons.Outlined.INSTANCE),
            RemoteTextKt.overridableStringResource(composer, R.string.report_issue_title),
            null,
            ThemeColors.white,
            composer,
            3072,
            4
         );
         // Closes the trace section only when the matching start ran above.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
