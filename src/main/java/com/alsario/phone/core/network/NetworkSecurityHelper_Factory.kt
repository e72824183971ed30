package com.alsario.phone.core.network

import dagger.internal.Factory
import android.content.Context
import javax.inject.Provider
import network.NetworkSecurityHelper

/**
 * Builds a NetworkSecurityHelper from a Context provider. Each get() fetches a Context and passes
 * it to newInstance, so every call makes a new helper; create wraps a provider, newInstance builds
 * directly.
 */
public class NetworkSecurityHelper_Factory(
  private val contextProvider: Provider<Context>,
) : Factory<NetworkSecurityHelper> {

  override fun get(): NetworkSecurityHelper {
    return newInstance(contextProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): NetworkSecurityHelper_Factory {
      return NetworkSecurityHelper_Factory(contextProvider)
    }

    @JvmStatic
    public fun newInstance(context: Context): NetworkSecurityHelper {
      return NetworkSecurityHelper(context)
    }
  }
}
