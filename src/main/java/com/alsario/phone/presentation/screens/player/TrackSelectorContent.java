/*
 * Draws the frame of the track selector card for Compose and passes the title, the track list and
 * the selection callback on to TrackSelectorCardContent, which renders the inside. invoke is the
 * composable body: it either skips or emits a Material 3 Card whose content lambda is remembered
 * against the composer.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Card of the track selector dialog, half the screen width, holding the title and the track list.
 */
public final class TrackSelectorContent implements Function2 {
   /**
    * These captured values are forwarded unchanged into the inner content lambda each time the
    * card is composed. This class reads none of them itself.
    */
   public final String $title;
   public final ArrayList $tracks;
   public final Function1 $onTrackSelected;

   public TrackSelectorContent(String title, ArrayList tracks, Function1 onTrackSelected) {
      this.$title = title;
      this.$tracks = tracks;
      this.$onTrackSelected = onTrackSelected;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      int changed = ((Number)changedObject).intValue();
      // When the changed flags report no new input and the composer is skipping, the whole group
      // is skipped and the previous card stays in place.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace events open only while tracing is active and close after the card, so the start
         // and end calls stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(364103835, changed, -1, "com.alsario.phone.presentation.screens.player.TrackSelectorDialog.<anonymous> (PlayerScreen.kt:1518)");
         }

         // Modifier order matters here. The width is first limited to half of what is available,
         // and the 16 dp padding then applies inside that width, so the card body ends up 32 dp
         // narrower than half.
         CardKt.Card(
            PaddingKt.padding_3ABfNKs(
               SizeKt.fillMaxWidth(
                  Modifier.Companion, 0.5F
               ),
               Dp.constructor_impl((float)16)
            ),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float)16)),
            CardDefaults.INSTANCE.cardColors_ro_MJ88(
               ThemeColors.opaqueBlack, 0L, 0L, 0L, composer, CardDefaults.$stable << 12 | 6, 14
            ),
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(-1616308375, true, new TrackSelectorCardContent(this.$title, this.$tracks, this.$onTrackSelected), composer, 54),
            composer,
            196614,
            24
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Returns Unit whether the group was skipped or drawn.
      return Unit.INSTANCE;
   }
}
