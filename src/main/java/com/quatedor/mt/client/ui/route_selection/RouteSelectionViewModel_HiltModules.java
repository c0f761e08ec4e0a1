/*
 * Registers RouteSelectionViewModel with Hilt through two Dagger modules. BindsModule maps the
 * view model's fully qualified class name to it as a ViewModel, and KeyModule adds the same name
 * to a string set.
 */
package com.quatedor.mt.client.ui.route_selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteSelectionViewModel_HiltModules {
  // Private constructors here and in KeyModule prevent instantiation. BindsModule is abstract, and
  // KeyModule has only static members.
  private RouteSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel")
    public abstract ViewModel binds(RouteSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel";
    }
  }
}
