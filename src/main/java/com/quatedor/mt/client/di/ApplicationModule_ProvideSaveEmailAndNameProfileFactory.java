/*
 * Supplies SaveEmailAndNameProfile from a ProfileRepository. get() fetches the repository through
 * its provider and hands it to ApplicationModule.INSTANCE.provideSaveEmailAndNameProfile,
 * rejecting a null result with NullPointerException. Nothing is cached here, so each get() runs
 * the module method again.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile;
import com.quatedor.mt.client.domen.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSaveEmailAndNameProfileFactory implements Factory<SaveEmailAndNameProfile> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ApplicationModule_ProvideSaveEmailAndNameProfileFactory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SaveEmailAndNameProfile get() {
    return provideSaveEmailAndNameProfile(profileRepositoryProvider.get());
  }

  /**
   * The component uses this to wire the factory. It only stores the provider, so nothing is
   * resolved until get() runs.
   */
  public static ApplicationModule_ProvideSaveEmailAndNameProfileFactory create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new ApplicationModule_ProvideSaveEmailAndNameProfileFactory(profileRepositoryProvider);
  }

  public static SaveEmailAndNameProfile provideSaveEmailAndNameProfile(ProfileRepository profileRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSaveEmailAndNameProfile(profileRepository));
  }
}
