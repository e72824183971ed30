/*
 * Builds a Hilt-aware view model factory for a composable. It walks the composition's context
 * chain up to the hosting ComponentActivity and wraps the owner's default factory. Owners without
 * a default factory get null. A chain that never reaches an activity is treated as an error.
 */
@file:JvmName("ViewModelFactoryKt")
package app.util

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Creates a ViewModelProvider.Factory that knows how to properly inject
 * Hilt-injected ViewModels into composables.
 */
@Composable
fun createViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    if (owner is HasDefaultViewModelProviderFactory) {
        val context = LocalContext.current
        val delegateFactory = owner.defaultViewModelProviderFactory

        var contextCursor = context
        // Each ContextWrapper is unwrapped through baseContext until an activity turns up; the
        // first context that is not a wrapper ends the loop.
        while (contextCursor is ContextWrapper) {
            if (contextCursor is ComponentActivity) {
                return HiltViewModelFactory.createInternal(
                    contextCursor,
                    delegateFactory
                )
            }
            contextCursor = contextCursor.baseContext
        }

        // This is reached only when the chain ends without a ComponentActivity, so the message
        // shows that final, unwrapped context.
        error(
            "Expected an activity context for creating a HiltViewModelFactory but instead found: $contextCursor"
        )
    }

    return null
}
