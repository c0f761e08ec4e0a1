/*
 * Supplies a FetchError that needs no inputs. Both get() and the static provideFetchError call
 * ApplicationModule.INSTANCE.provideFetchError and null-check the result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFetchErrorFactory implements Factory<FetchError> {
  @Override
  public FetchError get() {
    return provideFetchError();
  }

  public static ApplicationModule_ProvideFetchErrorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetchError provideFetchError() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFetchError());
  }


  /**
   * The JVM initializes this holder only on the first create() call, and only once, so every
   * create() returns the same factory.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideFetchErrorFactory INSTANCE = new ApplicationModule_ProvideFetchErrorFactory();
  }
}
