/*
 * Registers AgreementsScreenViewModel with Hilt's view-model lookup. KeyModule contributes the
 * class name to a set of keys, and BindsModule puts the view model into a map under the same
 * string. The two strings are kept equal so the set entry and the map entry line up.
 */
package com.quatedor.mt.client.ui.agreements_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AgreementsScreenViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules and is never
   * instantiated.
   */
  private AgreementsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel")
    public abstract ViewModel binds(AgreementsScreenViewModel vm);
  }
}
