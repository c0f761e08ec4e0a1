/*
 * Supplies a PostSmsCode built from the AuthRepository by ApplicationModule.INSTANCE. It depends
 * on the same repository type as the PostPhoneNumber factory.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.PostSmsCode;
import com.quatedor.mt.client.domen.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostSmsCodeFactory implements Factory<PostSmsCode> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ApplicationModule_ProvidePostSmsCodeFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PostSmsCode get() {
    // Each call resolves the AuthRepository again and invokes the module anew. Nothing is cached
    // here.
    return providePostSmsCode(authRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePostSmsCodeFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ApplicationModule_ProvidePostSmsCodeFactory(authRepositoryProvider);
  }

  /**
   * Static variant taking the repository directly. A null module result becomes a
   * NullPointerException.
   */
  public static PostSmsCode providePostSmsCode(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostSmsCode(authRepository));
  }
}
