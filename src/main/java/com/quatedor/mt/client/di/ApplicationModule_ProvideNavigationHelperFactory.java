/*
 * Supplies NavigationHelper objects by calling ApplicationModule.INSTANCE. The factory has no
 * dependencies, so create() returns one shared factory instance from a holder class.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNavigationHelperFactory implements Factory<NavigationHelper> {
  @Override
  public NavigationHelper get() {
    return provideNavigationHelper();
  }

  public static ApplicationModule_ProvideNavigationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationHelper provideNavigationHelper() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideNavigationHelper());
  }

  /**
   * The JVM initializes this holder only when create() first reads it, and class initialization
   * runs once, so INSTANCE is created a single time without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideNavigationHelperFactory INSTANCE = new ApplicationModule_ProvideNavigationHelperFactory();
  }
}
