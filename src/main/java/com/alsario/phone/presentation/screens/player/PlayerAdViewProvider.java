/*
 * Adapts a FrameLayout into the Media3 AdViewProvider interface so that ad playback can place its
 * views in that container.
 */
package com.alsario.phone.presentation.screens.player;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.AdViewProvider;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Exposes the player view's ad container group to Media3.
 */
public final class PlayerAdViewProvider implements AdViewProvider {
   public final FrameLayout adViewGroup;

   public PlayerAdViewProvider(FrameLayout adViewGroup) {
      this.adViewGroup = adViewGroup;
   }

   @Override
   public final List getAdOverlayInfos() {
      // No overlay views are reported, so this list is always empty.
      return EmptyList.INSTANCE;
   }

   @Override
   public final ViewGroup getAdViewGroup() {
      // Always the same container that was passed to the constructor.
      return this.adViewGroup;
   }
}
