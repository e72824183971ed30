/*
 * Holds the home screen's content lambdas as static ComposableLambda objects. Each is created once
 * at class load from a shared singleton body with its own integer key, so every composition reuses
 * the same instance.
 */
package com.alsario.phone.presentation.screens.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposableLambdas {
	/**
	 * The false argument creates these lambdas untracked, since each body is a fixed singleton.
	 */
	public static final ComposableLambda spacerItemLambda = ComposableLambdaKt.composableLambdaInstance(1189587599, false, SpacerItemLambda.INSTANCE);
	public static final ComposableLambda newsSectionTitleLambda = ComposableLambdaKt.composableLambdaInstance(1320005112, false, NewsSectionTitleLambda.INSTANCE);
	/**
	 * The search-icon body lives in HomeComposableSingletons, and this key matches the one that
	 * class traces with.
	 */
	public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(-1363963104, false, HomeComposableSingletons.INSTANCE);
	public static final ComposableLambda notificationsIconLambda = ComposableLambdaKt.composableLambdaInstance(21775581, false, NotificationsIconLambda.INSTANCE);
	public static final ComposableLambda placeholderRowLambda = ComposableLambdaKt.composableLambdaInstance(1356039532, false, PlaceholderRowLambda.INSTANCE);
	public static final ComposableLambda heroSkeletonItem = ComposableLambdaKt.composableLambdaInstance(-578516509, false, HeroSkeletonItem.INSTANCE);
	public static final ComposableLambda posterSkeletonItem = ComposableLambdaKt.composableLambdaInstance(1342209120, false, PosterSkeletonItem.INSTANCE);
	public static final ComposableLambda shortcutRowSection = ComposableLambdaKt.composableLambdaInstance(52592757, false, ShortcutRowSection.INSTANCE);
}
