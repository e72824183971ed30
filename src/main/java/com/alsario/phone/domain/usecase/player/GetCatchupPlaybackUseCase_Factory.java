/*
 * Produces GetCatchupPlaybackUseCase backed by a ContentRepository. get() fetches the ContentRepository from its
 * provider and passes it to the use case constructor.
 */
package com.alsario.phone.domain.usecase.player;

import dagger.internal.Factory;

import app.domain.repository.ContentRepository;
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase;

import javax.inject.Provider;

public final class GetCatchupPlaybackUseCase_Factory implements Factory<GetCatchupPlaybackUseCase> {
  /**
   * Despite the repositoryProvider name, this provider yields a ContentRepository, which is exactly the
   * type the use case constructor takes.
   */
  private final Provider<ContentRepository> repositoryProvider;

  public GetCatchupPlaybackUseCase_Factory(Provider<ContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCatchupPlaybackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCatchupPlaybackUseCase_Factory create(
      Provider<ContentRepository> repositoryProvider) {
    return new GetCatchupPlaybackUseCase_Factory(repositoryProvider);
  }

  public static GetCatchupPlaybackUseCase newInstance(ContentRepository repository) {
    return new GetCatchupPlaybackUseCase(repository);
  }
}
