/*
 * Keeps one ComposableLambda around EventsBackIconLambda, created once at class load so every use
 * shares the same object.
 */
package com.alsario.phone.presentation.screens.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventsComposableSingletons {
	public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1081289191, false, EventsBackIconLambda.INSTANCE);
}
