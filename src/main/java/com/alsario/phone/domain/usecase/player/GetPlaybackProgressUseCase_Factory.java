/*
 * Creates GetPlaybackProgressUseCase from a PlaybackRepository: get() fetches the repository and
 * wraps it in a new use case on each call.
 */
package com.alsario.phone.domain.usecase.player;

import dagger.internal.Factory;

import app.domain.repository.PlaybackRepository;
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase;

import javax.inject.Provider;

public final class GetPlaybackProgressUseCase_Factory implements Factory<GetPlaybackProgressUseCase> {
  private final Provider<PlaybackRepository> repositoryProvider;

  public GetPlaybackProgressUseCase_Factory(Provider<PlaybackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlaybackProgressUseCase get() {
    // Here the PlaybackRepository is resolved directly with get(), whereas the profile repository
    // factory hands its PlaybackRepository provider to DoubleCheck.lazy instead.
    return newInstance(repositoryProvider.get());
  }

  public static GetPlaybackProgressUseCase_Factory create(
      Provider<PlaybackRepository> repositoryProvider) {
    return new GetPlaybackProgressUseCase_Factory(repositoryProvider);
  }

  public static GetPlaybackProgressUseCase newInstance(PlaybackRepository repository) {
    return new GetPlaybackProgressUseCase(repository);
  }
}
