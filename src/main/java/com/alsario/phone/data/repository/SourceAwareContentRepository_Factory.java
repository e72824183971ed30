/*
 * Assembles a SourceAwareContentRepository from a ContentRepositoryImpl, an
 * XtreamContentRepository and a ContentSourceManager. The providers are stored at construction and
 * queried only inside get(). get() resolves all three in one pass and forwards them to
 * newInstance.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import com.alsario.phone.data.local.datastore.ContentSourceManager;

import javax.inject.Provider;

public final class SourceAwareContentRepository_Factory implements Factory<SourceAwareContentRepository> {
  private final Provider<ContentRepositoryImpl> internalRepositoryProvider;

  private final Provider<XtreamContentRepository> xtreamRepositoryProvider;

  private final Provider<ContentSourceManager> contentSourceManagerProvider;

  public SourceAwareContentRepository_Factory(
      Provider<ContentRepositoryImpl> internalRepositoryProvider,
      Provider<XtreamContentRepository> xtreamRepositoryProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider) {
    this.internalRepositoryProvider = internalRepositoryProvider;
    this.xtreamRepositoryProvider = xtreamRepositoryProvider;
    this.contentSourceManagerProvider = contentSourceManagerProvider;
  }

  @Override
  public SourceAwareContentRepository get() {
    // All three providers are called on every get(), so both backing repositories are obtained
    // even if the returned object uses only one of them at a time.
    return newInstance(internalRepositoryProvider.get(), xtreamRepositoryProvider.get(), contentSourceManagerProvider.get());
  }

  public static SourceAwareContentRepository_Factory create(
      Provider<ContentRepositoryImpl> internalRepositoryProvider,
      Provider<XtreamContentRepository> xtreamRepositoryProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider) {
    return new SourceAwareContentRepository_Factory(internalRepositoryProvider, xtreamRepositoryProvider, contentSourceManagerProvider);
  }

  /**
   * This is the direct construction path for callers that already hold the three objects. get() is
   * simply this call with freshly fetched values, internal repository first, Xtream repository
   * second, manager last.
   */
  public static SourceAwareContentRepository newInstance(ContentRepositoryImpl internalRepository,
      XtreamContentRepository xtreamRepository, ContentSourceManager contentSourceManager) {
    return new SourceAwareContentRepository(internalRepository, xtreamRepository, contentSourceManager);
  }
}
