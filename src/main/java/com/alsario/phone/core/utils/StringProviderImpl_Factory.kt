/*
 * Builds a StringProviderImpl from a Context provider. Each get() fetches a Context for
 * newInstance, so every call makes a new instance; create wraps a provider, newInstance builds
 * directly.
 */
package com.alsario.phone.core.utils

import dagger.internal.Factory
import android.content.Context
import javax.inject.Provider
import utils.StringProviderImpl

public class StringProviderImpl_Factory(
  private val contextProvider: Provider<Context>,
) : Factory<StringProviderImpl> {

  override fun get(): StringProviderImpl {
    return newInstance(contextProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): StringProviderImpl_Factory {
      return StringProviderImpl_Factory(contextProvider)
    }

    @JvmStatic
    public fun newInstance(context: Context): StringProviderImpl {
      return StringProviderImpl(context)
    }
  }
}
