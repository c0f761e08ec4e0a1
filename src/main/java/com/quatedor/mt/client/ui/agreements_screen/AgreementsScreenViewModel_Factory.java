/*
 * Builds AgreementsScreenViewModel instances for Dagger. The provider stored at construction is
 * asked for a NavigationHelper on each get, and newInstance passes that helper straight to the
 * view model's constructor.
 */
package com.quatedor.mt.client.ui.agreements_screen;

import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementsScreenViewModel_Factory implements Factory<AgreementsScreenViewModel> {
  private final Provider<NavigationHelper> navigationHelperProvider;

  public AgreementsScreenViewModel_Factory(
      Provider<NavigationHelper> navigationHelperProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public AgreementsScreenViewModel get() {
    // The provider is read again on every call, so whether view models share one helper depends on
    // how NavigationHelper is scoped.
    return newInstance(navigationHelperProvider.get());
  }

  public static AgreementsScreenViewModel_Factory create(
      Provider<NavigationHelper> navigationHelperProvider) {
    return new AgreementsScreenViewModel_Factory(navigationHelperProvider);
  }

  public static AgreementsScreenViewModel newInstance(NavigationHelper navigationHelper) {
    return new AgreementsScreenViewModel(navigationHelper);
  }
}
