/*
 * Turns a ProfileRepository provider into DeleteProfile objects. Each get() resolves the
 * repository, then calls the module's provideDeleteProfile and null-checks the result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.DeleteProfile;
import com.quatedor.mt.client.domen.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeleteProfileFactory implements Factory<DeleteProfile> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ApplicationModule_ProvideDeleteProfileFactory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DeleteProfile get() {
    // Nothing is cached here: every call queries the provider again and calls the module method
    // again. Any reuse of instances has to come from elsewhere.
    return provideDeleteProfile(profileRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDeleteProfileFactory create(Provider<ProfileRepository> profileRepositoryProvider) {
    return new ApplicationModule_ProvideDeleteProfileFactory(profileRepositoryProvider);
  }
  
  public static DeleteProfile provideDeleteProfile(ProfileRepository profileRepository){
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeleteProfile(profileRepository));
  }
}
