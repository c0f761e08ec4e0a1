/*
 * Supplies LogOut by passing an AuthRepository from its provider to
 * ApplicationModule.INSTANCE.provideLogOut and rejecting a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLogOutFactory implements Factory<LogOut> {
  /**
   * The factory's only field, set once.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public ApplicationModule_ProvideLogOutFactory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Repeats the repository lookup and the module call every time; nothing is kept.
   */
  @Override
  public LogOut get() {
    return provideLogOut(authRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLogOutFactory create(Provider<AuthRepository> authRepositoryProvider) {
    return new ApplicationModule_ProvideLogOutFactory(authRepositoryProvider);
  }

  /**
   * Null from the module ends in NullPointerException.
   */
  public static LogOut provideLogOut(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLogOut(authRepository));
  }
}
