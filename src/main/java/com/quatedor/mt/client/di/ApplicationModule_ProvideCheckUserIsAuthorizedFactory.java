/*
 * Supplies the CheckUserIsAuthorized interactor, built by ApplicationModule.INSTANCE from a
 * SplashRepository. get() resolves the repository provider and passes the value through the static
 * provide method, which null-checks the result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.CheckUserIsAuthorized;
import com.quatedor.mt.client.domen.repositories.SplashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCheckUserIsAuthorizedFactory implements Factory<CheckUserIsAuthorized> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  public ApplicationModule_ProvideCheckUserIsAuthorizedFactory(Provider<SplashRepository> splashRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  /**
   * Resolves splashRepositoryProvider afresh on each call; any reuse of the repository is up to
   * that provider.
   */
  @Override
  public CheckUserIsAuthorized get() {
    return provideCheckUserIsAuthorized(splashRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCheckUserIsAuthorizedFactory create(Provider<SplashRepository> splashRepositoryProvider) {
    return new ApplicationModule_ProvideCheckUserIsAuthorizedFactory(splashRepositoryProvider);
  }

  /**
   * Can be called directly with a SplashRepository, skipping the provider; a null result from the
   * module is turned into a NullPointerException.
   */
  public static CheckUserIsAuthorized provideCheckUserIsAuthorized(SplashRepository splashRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCheckUserIsAuthorized(splashRepository));
  }
}
