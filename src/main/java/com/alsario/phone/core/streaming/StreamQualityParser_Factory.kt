/*
 * Builds a StreamQualityParser from a StringProvider provider. Each get() fetches a StringProvider
 * for newInstance, so every call makes a new parser; create wraps a provider, newInstance builds
 * directly.
 */
package com.alsario.phone.core.streaming

import dagger.internal.Factory
import javax.inject.Provider
import streaming.StreamQualityParser
import utils.StringProvider

public class StreamQualityParser_Factory(
  private val stringProvider: Provider<StringProvider>,
) : Factory<StreamQualityParser> {

  override fun get(): StreamQualityParser {
    return newInstance(stringProvider.get())
  }

  public companion object {
    @JvmStatic
    public fun create(stringProvider: Provider<StringProvider>): StreamQualityParser_Factory {
      return StreamQualityParser_Factory(stringProvider)
    }

    @JvmStatic
    public fun newInstance(stringProvider: StringProvider): StreamQualityParser {
      return StreamQualityParser(stringProvider)
    }
  }
}
