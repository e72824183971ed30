/*
 * Re-invokes one of five composables (DeviceCard, contentGrid, ProfilePinPrompt,
 * SeriesActionButtons or AdminHeroBannerItem) with the arguments captured at construction, as a
 * Function2 of (Composer, changed). The four constructors store those arguments in shared untyped
 * fields and fix caseIndex. invoke() casts the fields back to the types the chosen composable
 * expects. Every branch ORs 1 into the stored flags, passes them through
 * RecomposeScopeImplKt.updateChangedFlags, hands over the current composer and returns Unit.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alsario.phone.domain.model.Device;
import com.alsario.phone.domain.model.Episode;
import com.alsario.phone.domain.model.HeroBannerItem;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.screens.home.components.AdminHeroBannerKt;
import com.alsario.phone.presentation.screens.media.MediaScreenKt;
import com.alsario.phone.presentation.screens.profile.ProfileSelectionScreenKt;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  // Selects which composable invoke() recomposes.
  public final int caseIndex;

  /**
   * The main argument is a Device, List, ManagedProfile, Episode or HeroBannerItem, depending on
   * caseIndex. It must fit that case's cast, or invoke() throws ClassCastException.
   */
  public final Object data;

  /**
   * A zero-argument callback, used as onBack, onTabChange, onSelect or the card's action,
   * depending on the case.
   */
  public final Function0 onAction;

  public final boolean flag;

  /**
   * Holds a Modifier in case 0 and in the default branch. Otherwise it holds a second callback: a
   * Function1 in cases 1 and 2, a Function0 in case 3.
   */
  public final Object extra;

  /**
   * The changed bits from the original call, reused so the composable sees the same parameter
   * state when it is recomposed.
   */
  public final int changedFlags;

  /**
   * Fixes caseIndex at 2, so invoke() calls ProfilePinPrompt with profile, z, onBack and
   * onPinChange.
   */
  public ScreenContentLambda(ManagedProfile profile, boolean z, Function0 onBack, Function1<? super ManagedProfile, Unit> onPinChange, int i) {
    this.caseIndex = 2;
    this.data = profile;
    this.flag = z;
    this.onAction = onBack;
    this.extra = onPinChange;
    this.changedFlags = i;
  }

  /**
   * This is the only constructor that takes caseIndex from its caller, as i2, with the flags in i
   * before it. For example, i2 = 0 leads to DeviceCard with obj cast to Device. Any value outside
   * 0 to 3 reaches the default branch, which casts obj to HeroBannerItem.
   */
  public ScreenContentLambda(Object obj, Function0 onAction, boolean flag, Modifier modifier, int i, int i2) {
    this.caseIndex = i2;
    this.data = obj;
    this.onAction = onAction;
    this.flag = flag;
    this.extra = modifier;
    this.changedFlags = i;
  }

  /**
   * caseIndex 1: the list and the episode callback go to MediaScreenKt.contentGrid.
   */
  public ScreenContentLambda(List list, boolean z, Function1<? super Episode, Unit> function1, Function0 onTabChange, int i) {
    this.caseIndex = 1;
    this.data = list;
    this.flag = z;
    this.extra = function1;
    this.onAction = onTabChange;
    this.changedFlags = i;
  }

  /**
   * caseIndex 3: onDownload is stored in extra and reaches SeriesActionButtons as its fourth
   * argument.
   */
  public ScreenContentLambda(boolean z, Episode episode, Function0 onSelect, Function0 onDownload, int i) {
    this.caseIndex = 3;
    this.flag = z;
    this.data = episode;
    this.onAction = onSelect;
    this.extra = onDownload;
    this.changedFlags = i;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.caseIndex) {
      case 0:
        final Composer $composer = (Composer) composer;
        // Worked example: stored flags 6 become 6 | 1 = 7 before updateChangedFlags. Every branch
        // sets this low bit the same way.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DeviceSelectionScreenKt.DeviceCard(
            (Device) this.data,
            this.onAction,
            this.flag,
            (Modifier) this.extra,
            $composer,
            $dirty);
        return Unit.INSTANCE;
      case 1:
        Composer $composer2 = (Composer) composer;
        int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Here flag comes before the callbacks, unlike in DeviceCard, where the callback comes
        // first.
        MediaScreenKt.contentGrid(
            (List) this.data,
            this.flag,
            (Function1) this.extra,
            this.onAction,
            $composer2,
            $dirty2);
        return Unit.INSTANCE;
      case 2:
        Composer $composer3 = (Composer) composer;
        int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Boolean goes second here and the Function1 last, following ProfilePinPrompt's
        // parameter order.
        ProfileSelectionScreenKt.ProfilePinPrompt(
            (ManagedProfile) this.data,
            this.flag,
            this.onAction,
            (Function1) this.extra,
            $composer3,
            $dirty3);
        return Unit.INSTANCE;
      case 3:
        Composer $composer4 = (Composer) composer;
        int $dirty4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Boolean is the first argument here, ahead of the episode.
        SeriesDetailScreenKt.SeriesActionButtons(
            this.flag,
            (Episode) this.data,
            this.onAction,
            (Function0) this.extra,
            $composer4,
            $dirty4);
        return Unit.INSTANCE;
      // Any caseIndex other than 0 to 3 lands here, so only the shared constructor can reach this
      // branch.
      default:
        final Composer $composer5 = (Composer) composer;
        int $dirty5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AdminHeroBannerKt.AdminHeroBannerItem(
            (HeroBannerItem) this.data,
            this.onAction,
            this.flag,
            (Modifier) this.extra,
            $composer5,
            $dirty5);
        return Unit.INSTANCE;
    }
  }
}
