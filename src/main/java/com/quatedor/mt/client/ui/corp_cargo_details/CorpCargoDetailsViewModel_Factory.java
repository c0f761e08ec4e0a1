/*
 * Builds CorpCargoDetailsViewModel instances for Dagger from six providers: the navigation helper
 * and the LoadEta, LogOut, GetCity, GetDocsAndCargoTypes and FindRoute interactors. The
 * constructor and create only store the providers, and nothing is resolved until get. get pulls
 * one value from each provider in declaration order and passes them to newInstance, which calls
 * the view model's constructor.
 */
package com.quatedor.mt.client.ui.corp_cargo_details;

import com.quatedor.mt.client.domen.interactors.GetDocsAndCargoTypes;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.discovery.GetCity;
import com.quatedor.mt.client.domen.interactors.orders.FindRoute;
import com.quatedor.mt.client.domen.interactors.orders.LoadEta;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CorpCargoDetailsViewModel_Factory implements Factory<CorpCargoDetailsViewModel> {
  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadEta> loadEtaProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<GetCity> getCityProvider;

  private final Provider<GetDocsAndCargoTypes> getDocsAndCargoTypesProvider;

  private final Provider<FindRoute> findRouteProvider;

  /**
   * The providers are only stored here. Keeping them unresolved lets Dagger defer creating the
   * interactors until a view model is actually requested.
   */
  public CorpCargoDetailsViewModel_Factory(Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadEta> loadEtaProvider, Provider<LogOut> logOutProvider,
      Provider<GetCity> getCityProvider,
      Provider<GetDocsAndCargoTypes> getDocsAndCargoTypesProvider,
      Provider<FindRoute> findRouteProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadEtaProvider = loadEtaProvider;
    this.logOutProvider = logOutProvider;
    this.getCityProvider = getCityProvider;
    this.getDocsAndCargoTypesProvider = getDocsAndCargoTypesProvider;
    this.findRouteProvider = findRouteProvider;
  }

  @Override
  public CorpCargoDetailsViewModel get() {
    // Each call resolves all six providers again. A provider that throws therefore fails here,
    // when the view model is requested, not when the factory is created.
    return newInstance(navigationHelperProvider.get(), loadEtaProvider.get(), logOutProvider.get(), getCityProvider.get(), getDocsAndCargoTypesProvider.get(), findRouteProvider.get());
  }

  public static CorpCargoDetailsViewModel_Factory create(
      Provider<NavigationHelper> navigationHelperProvider, Provider<LoadEta> loadEtaProvider,
      Provider<LogOut> logOutProvider, Provider<GetCity> getCityProvider,
      Provider<GetDocsAndCargoTypes> getDocsAndCargoTypesProvider,
      Provider<FindRoute> findRouteProvider) {
    return new CorpCargoDetailsViewModel_Factory(navigationHelperProvider, loadEtaProvider, logOutProvider, getCityProvider, getDocsAndCargoTypesProvider, findRouteProvider);
  }

  /**
   * Static so that wiring code can build the view model from values it has already resolved. The
   * argument order follows the view model's constructor exactly, from navigationHelper through
   * findRoute.
   */
  public static CorpCargoDetailsViewModel newInstance(NavigationHelper navigationHelper,
      LoadEta loadEta, LogOut logOut, GetCity getCity, GetDocsAndCargoTypes getDocsAndCargoTypes,
      FindRoute findRoute) {
    return new CorpCargoDetailsViewModel(navigationHelper, loadEta, logOut, getCity, getDocsAndCargoTypes, findRoute);
  }
}
