/*
 * Supplies a PostPhoneNumber built from the AuthRepository by ApplicationModule.INSTANCE. The
 * repository is resolved through its provider on every get() call.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.PostPhoneNumber;
import com.quatedor.mt.client.domen.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostPhoneNumberFactory implements Factory<PostPhoneNumber> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ApplicationModule_ProvidePostPhoneNumberFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PostPhoneNumber get() {
    // The AuthRepository provider is queried each time, and the module method is called again for
    // every request.
    return providePostPhoneNumber(authRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePostPhoneNumberFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ApplicationModule_ProvidePostPhoneNumberFactory(authRepositoryProvider);
  }

  /**
   * Static path with the repository at hand. It throws a NullPointerException if the module
   * returns null instead of a PostPhoneNumber.
   */
  public static PostPhoneNumber providePostPhoneNumber(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostPhoneNumber(authRepository));
  }
}
