/*
 * Builds a CodecCompatibilityHelper from a Context provider. Each get() fetches a Context and
 * hands it to newInstance, so every call constructs a new helper; create wraps a provider,
 * newInstance builds directly.
 */
package com.alsario.phone.core.media

import dagger.internal.Factory
import android.content.Context
import javax.inject.Provider
import media.CodecCompatibilityHelper

public class CodecCompatibilityHelper_Factory(
  private val contextProvider: Provider<Context>,
) : Factory<CodecCompatibilityHelper> {

  override fun get(): CodecCompatibilityHelper {
    return newInstance(contextProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): CodecCompatibilityHelper_Factory {
      return CodecCompatibilityHelper_Factory(contextProvider)
    }

    @JvmStatic
    public fun newInstance(context: Context): CodecCompatibilityHelper {
      return CodecCompatibilityHelper(context)
    }
  }
}
