/*
 * Builds CorpCargoSelectRouteViewModel instances for Dagger from three held providers. create
 * wraps the providers in a new factory. get pulls one value from each provider at call time and
 * hands them to newInstance, which calls the view-model constructor directly. The providers are
 * not consulted when the factory is built, and because newInstance always calls new, each get
 * returns a distinct view model.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link CorpCargoSelectRouteViewModel}.
 */
public final class CorpCargoSelectRouteViewModel_Factory implements Factory<CorpCargoSelectRouteViewModel> {
  private final Provider<MakeOrder> makeOrderProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LogOut> logOutProvider;

  public CorpCargoSelectRouteViewModel_Factory(
      Provider<MakeOrder> makeOrderProvider, Provider<NavigationHelper> navigationHelperProvider,
      Provider<LogOut> logOutProvider) {
    this.makeOrderProvider = makeOrderProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public CorpCargoSelectRouteViewModel get() {
    // Arguments must follow the constructor's order: make order, navigation, then log out.
    return newInstance(makeOrderProvider.get(), navigationHelperProvider.get(), logOutProvider.get());
  }

  public static CorpCargoSelectRouteViewModel_Factory create(
      Provider<MakeOrder> makeOrderProvider, Provider<NavigationHelper> navigationHelperProvider,
      Provider<LogOut> logOutProvider) {
    return new CorpCargoSelectRouteViewModel_Factory(makeOrderProvider, navigationHelperProvider, logOutProvider);
  }

  public static CorpCargoSelectRouteViewModel newInstance(MakeOrder makeOrder,
      NavigationHelper navigationHelper, LogOut logOut) {
    return new CorpCargoSelectRouteViewModel(makeOrder, navigationHelper, logOut);
  }
}
