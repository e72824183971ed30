/*
 * Builds a lookup from Lifecycle.Event ordinals to switch case numbers: ON_STOP maps to 1,
 * ON_START maps to 2, and every other event stays 0.
 */
package com.alsario.phone.presentation.screens.player;

import androidx.lifecycle.Lifecycle;

/**
 * Switch table mapping lifecycle events to case indices.
 */
public abstract class LifecycleEventSwitchMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] mapping = new int[Lifecycle.Event.values().length];

      // NoSuchFieldError is swallowed, so an event constant missing at run time leaves its entry
      // at 0 instead of failing class initialisation.
      try {
         mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
   }
}
