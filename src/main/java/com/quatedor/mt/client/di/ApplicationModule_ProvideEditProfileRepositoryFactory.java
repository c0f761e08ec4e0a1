/*
 * Supplies the ProfileRepository binding, the same type the DeleteProfile factory consumes. get()
 * resolves a ProfileNetworkDataSource and then ProfilePreferences, and passes both to
 * ApplicationModule.INSTANCE.provideEditProfileRepository. The static method null-checks the
 * result, so a repository obtained this way is never null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource;
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferences;
import com.quatedor.mt.client.domen.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEditProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final Provider<ProfileNetworkDataSource> profileNetworkDataSourceProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  public ApplicationModule_ProvideEditProfileRepositoryFactory(
      Provider<ProfileNetworkDataSource> profileNetworkDataSourceProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.profileNetworkDataSourceProvider = profileNetworkDataSourceProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public ProfileRepository get() {
    // Both providers are queried again on every call. Whether the data source and the preferences
    // are shared between calls depends on what those providers return.
    return provideEditProfileRepository(profileNetworkDataSourceProvider.get(), profilePreferencesProvider.get());
  }

  public static ApplicationModule_ProvideEditProfileRepositoryFactory create(
      Provider<ProfileNetworkDataSource> profileNetworkDataSourceProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new ApplicationModule_ProvideEditProfileRepositoryFactory(profileNetworkDataSourceProvider, profilePreferencesProvider);
  }
  
  /**
   * Although it is named after editing, this method returns the general ProfileRepository type, so
   * any consumer of ProfileRepository can receive its result.
   */
  public static ProfileRepository provideEditProfileRepository(ProfileNetworkDataSource profileNetworkDataSource, ProfilePreferences profilePreferences){
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideEditProfileRepository(profileNetworkDataSource, profilePreferences));
  }
}
