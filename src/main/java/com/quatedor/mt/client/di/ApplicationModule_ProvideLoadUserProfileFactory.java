/*
 * Builds LoadUserProfile for injection from a ProfileRepository that a provider supplies, through
 * ApplicationModule.INSTANCE.provideLoadUserProfile, and rejects null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.domen.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadUserProfileFactory implements Factory<LoadUserProfile> {
  /**
   * Resolved inside get(), so construction never touches the repository.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ApplicationModule_ProvideLoadUserProfileFactory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Each call fetches the repository and builds through the static method; no instance is cached.
   */
  @Override
  public LoadUserProfile get() {
    return provideLoadUserProfile(profileRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadUserProfileFactory create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new ApplicationModule_ProvideLoadUserProfileFactory(profileRepositoryProvider);
  }

  /**
   * A null module result causes NullPointerException.
   */
  public static LoadUserProfile provideLoadUserProfile(ProfileRepository profileRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadUserProfile(profileRepository));
  }
}
