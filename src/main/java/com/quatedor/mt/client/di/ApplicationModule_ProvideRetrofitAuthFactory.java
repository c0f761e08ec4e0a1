/*
 * Supplies AuthApi with no inputs: get() and the static provide method both call
 * ApplicationModule.INSTANCE.provideRetrofitAuth and reject a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRetrofitAuthFactory implements Factory<AuthApi> {
  @Override
  public AuthApi get() {
    return provideRetrofitAuth();
  }

  public static ApplicationModule_ProvideRetrofitAuthFactory create() {
    // Returns the one instance in InstanceHolder, which the JVM creates on first use; one instance
    // is enough because this factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static AuthApi provideRetrofitAuth() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideRetrofitAuth());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideRetrofitAuthFactory INSTANCE = new ApplicationModule_ProvideRetrofitAuthFactory();
  }
}
