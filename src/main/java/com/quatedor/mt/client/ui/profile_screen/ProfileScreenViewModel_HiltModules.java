/*
 * Registers ProfileScreenViewModel with Hilt's view model lookup. BindsModule maps the view model
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 * Both copies of the name have to stay the same.
 */
package com.quatedor.mt.client.ui.profile_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileScreenViewModel_HiltModules {
  private ProfileScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel")
    public abstract ViewModel binds(ProfileScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The string returned here must equal the StringKey on BindsModule.binds, or the key will not
     * match the map entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel";
    }
  }
}
