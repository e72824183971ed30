/*
 * Builds XtreamContentRepository from a Context, an XtreamClient and a ContentSourceManager. The
 * three providers are resolved only when get() is called, and the results go straight to the
 * repository constructor.
 */
package com.alsario.phone.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import app.xtream.XtreamClient;
import com.alsario.phone.data.local.datastore.ContentSourceManager;

import javax.inject.Provider;

public final class XtreamContentRepository_Factory implements Factory<XtreamContentRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Although the field is named apiFactoryProvider, it supplies an XtreamClient, and that client
   * is what the repository constructor receives as its second argument.
   */
  private final Provider<XtreamClient> apiFactoryProvider;

  private final Provider<ContentSourceManager> contentSourceManagerProvider;

  public XtreamContentRepository_Factory(Provider<Context> contextProvider,
      Provider<XtreamClient> apiFactoryProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.contentSourceManagerProvider = contentSourceManagerProvider;
  }

  @Override
  public XtreamContentRepository get() {
    // Each call builds a new repository; nothing is kept between calls.
    return newInstance(contextProvider.get(), apiFactoryProvider.get(), contentSourceManagerProvider.get());
  }

  public static XtreamContentRepository_Factory create(Provider<Context> contextProvider,
      Provider<XtreamClient> apiFactoryProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider) {
    return new XtreamContentRepository_Factory(contextProvider, apiFactoryProvider, contentSourceManagerProvider);
  }

  public static XtreamContentRepository newInstance(Context context, XtreamClient apiFactory,
      ContentSourceManager contentSourceManager) {
    return new XtreamContentRepository(context, apiFactory, contentSourceManager);
  }
}
