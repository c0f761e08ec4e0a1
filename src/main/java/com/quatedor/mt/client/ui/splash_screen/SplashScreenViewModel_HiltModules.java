/*
 * Registers SplashScreenViewModel with Hilt's view model multibindings. BindsModule puts it into a
 * String-keyed ViewModel map, and KeyModule adds the same class-name string to a String set.
 */
package com.quatedor.mt.client.ui.splash_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger uses the signature to bind SplashScreenViewModel as a ViewModel map
     * entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel")
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey above, or the set and the map would hold different keys.
      return "com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel";
    }
  }
}
