/*
 * Builds a FeatureFlagManager from a Context provider. Each get() pulls a Context and passes it to
 * newInstance, so every call constructs a fresh manager; create wraps a provider, newInstance
 * builds directly.
 */
package com.alsario.phone.core.featureflags

import dagger.internal.Factory
import android.content.Context
import featureflags.FeatureFlagManager
import javax.inject.Provider

public class FeatureFlagManager_Factory(
  private val appContextProvider: Provider<Context>,
) : Factory<FeatureFlagManager> {

  override fun get(): FeatureFlagManager {
    return newInstance(appContextProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(appContextProvider: Provider<Context>): FeatureFlagManager_Factory {
      return FeatureFlagManager_Factory(appContextProvider)
    }

    @JvmStatic
    public fun newInstance(appContext: Context): FeatureFlagManager {
      return FeatureFlagManager(appContext)
    }
  }
}
