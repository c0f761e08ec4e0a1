/*
 * Builds MainScreenViewModel instances for Dagger. The factory holds one javax.inject Provider per
 * dependency. Each get() call asks every provider for its object and hands the 29 results, by
 * position, to the view model constructor through newInstance. The constructor and create() only
 * store providers, so no dependency is looked up until a view model is actually requested. The
 * static newInstance path lets a caller that already holds the dependencies build the view model
 * without any provider. The parameter order is the same in the constructor, create, get and
 * newInstance, and it must stay aligned with MainScreenViewModel's own constructor.
 */
package com.quatedor.mt.client.ui.main_screen;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses;
import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache;
import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes;
import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute;
import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl;
import com.quatedor.mt.client.domen.interactors.discovery.GetCity;
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities;
import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl;
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation;
import com.quatedor.mt.client.domen.interactors.geocoding.GetCorpFixedPointAddressesFromHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress;
import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest;
import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory;
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos;
import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById;
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones;
import com.quatedor.mt.client.domen.interactors.zone.LoadCorpZones;
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPointsForCorp;
import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the framework can request a MainScreenViewModel with a plain
 * get() call. Apart from the final provider fields it keeps no state, so one factory can serve any
 * number of requests.
 */
public final class MainScreenViewModel_Factory implements Factory<MainScreenViewModel> {
  /**
   * Every field is final and set once in the constructor. Each field holds a source for one
   * dependency, not the dependency itself. Whether a provider yields a new or a shared object on
   * each call is decided by that provider, not by this class.
   */
  private final Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider;

  private final Provider<GetAddressByLocation> getAddressByLocationProvider;

  private final Provider<SaveAddressInHistory> saveAddressInHistoryProvider;

  private final Provider<SaveCorpFixedPointAddressInHistory> saveCorpFixedPointAddressInHistoryProvider;

  private final Provider<GetCorpFixedPointAddressesFromHistory> getCorpFixedPointAddressesFromHistoryProvider;

  private final Provider<GetOrderWithHistory> getOrderWithHistoryProvider;

  private final Provider<DeleteOrderRequest> deleteOrderRequestProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<LoadCurrentOrders> loadCurrentOrderByInfoProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<GetFixPointById> getFixPointByIdProvider;

  private final Provider<LoadFixedPointsForCorp> loadFixedPointsForCorpProvider;

  private final Provider<LoadNearestFixedPoint> loadNearestFixedPointProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<SaveNewBaseUrl> saveNewBaseUrlProvider;

  private final Provider<SearchAddress> searchAddressProvider;

  private final Provider<GetListCities> getListCitiesProvider;

  private final Provider<GetBaseUrl> getBaseUrlProvider;

  private final Provider<GetCity> getCityProvider;

  private final Provider<LoadChelnokZones> loadChelnokZonesProvider;

  private final Provider<LoadCorpZones> loadCorpZonesProvider;

  private final Provider<LoadDebt> loadDebtProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LoadPromos> loadPromosProvider;

  private final Provider<GetSelectedRoute> getSelectedRouteProvider;

  private final Provider<GetHikingRoutes> getHikingRoutesProvider;

  private final Provider<ClearCache> clearCacheProvider;

  private final Provider<GetAddresses> getAddressesProvider;

  /**
   * Stores the 29 providers without calling any of them, so creating the factory builds no
   * dependency and cannot fail because of one. A null provider is not rejected here. It would only
   * surface as a NullPointerException later, when get() calls get() on it.
   */
  public MainScreenViewModel_Factory(
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<GetAddressByLocation> getAddressByLocationProvider,
      Provider<SaveAddressInHistory> saveAddressInHistoryProvider,
      Provider<SaveCorpFixedPointAddressInHistory> saveCorpFixedPointAddressInHistoryProvider,
      Provider<GetCorpFixedPointAddressesFromHistory> getCorpFixedPointAddressesFromHistoryProvider,
      Provider<GetOrderWithHistory> getOrderWithHistoryProvider,
      Provider<DeleteOrderRequest> deleteOrderRequestProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadCurrentOrders> loadCurrentOrderByInfoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetFixPointById> getFixPointByIdProvider,
      Provider<LoadFixedPointsForCorp> loadFixedPointsForCorpProvider,
      Provider<LoadNearestFixedPoint> loadNearestFixedPointProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<SaveNewBaseUrl> saveNewBaseUrlProvider,
      Provider<SearchAddress> searchAddressProvider,
      Provider<GetListCities> getListCitiesProvider, Provider<GetBaseUrl> getBaseUrlProvider,
      Provider<GetCity> getCityProvider, Provider<LoadChelnokZones> loadChelnokZonesProvider,
      Provider<LoadCorpZones> loadCorpZonesProvider, Provider<LoadDebt> loadDebtProvider,
      Provider<LogOut> logOutProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadPromos> loadPromosProvider, Provider<GetSelectedRoute> getSelectedRouteProvider,
      Provider<GetHikingRoutes> getHikingRoutesProvider, Provider<ClearCache> clearCacheProvider,
      Provider<GetAddresses> getAddressesProvider) {
    // Fields are assigned in parameter order. Java generics are invariant and each field has a
    // different type argument, so a provider assigned to the wrong field fails to compile.
    this.selectNewPaymentMethodProvider = selectNewPaymentMethodProvider;
    this.getAddressByLocationProvider = getAddressByLocationProvider;
    this.saveAddressInHistoryProvider = saveAddressInHistoryProvider;
    this.saveCorpFixedPointAddressInHistoryProvider = saveCorpFixedPointAddressInHistoryProvider;
    this.getCorpFixedPointAddressesFromHistoryProvider = getCorpFixedPointAddressesFromHistoryProvider;
    this.getOrderWithHistoryProvider = getOrderWithHistoryProvider;
    this.deleteOrderRequestProvider = deleteOrderRequestProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.loadCurrentOrderByInfoProvider = loadCurrentOrderByInfoProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.getFixPointByIdProvider = getFixPointByIdProvider;
    this.loadFixedPointsForCorpProvider = loadFixedPointsForCorpProvider;
    this.loadNearestFixedPointProvider = loadNearestFixedPointProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.saveNewBaseUrlProvider = saveNewBaseUrlProvider;
    this.searchAddressProvider = searchAddressProvider;
    this.getListCitiesProvider = getListCitiesProvider;
    this.getBaseUrlProvider = getBaseUrlProvider;
    this.getCityProvider = getCityProvider;
    this.loadChelnokZonesProvider = loadChelnokZonesProvider;
    this.loadCorpZonesProvider = loadCorpZonesProvider;
    this.loadDebtProvider = loadDebtProvider;
    this.logOutProvider = logOutProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.loadPromosProvider = loadPromosProvider;
    this.getSelectedRouteProvider = getSelectedRouteProvider;
    this.getHikingRoutesProvider = getHikingRoutesProvider;
    this.clearCacheProvider = clearCacheProvider;
    this.getAddressesProvider = getAddressesProvider;
  }

  /**
   * Returns a new MainScreenViewModel on every call, because newInstance always uses new and
   * nothing is cached here. Two calls therefore give two distinct view models, even if the
   * providers hand back the same dependency objects.
   */
  @Override
  public MainScreenViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order, from
    // selectNewPaymentMethodProvider to getAddressesProvider. If one throws, the view model is
    // never constructed and the exception propagates out of get(), but every provider before it
    // has already run. For example, a failure in getCityProvider, the 19th argument, leaves the
    // first 18 dependencies resolved and then discarded.
    return newInstance(selectNewPaymentMethodProvider.get(), getAddressByLocationProvider.get(), saveAddressInHistoryProvider.get(), saveCorpFixedPointAddressInHistoryProvider.get(), getCorpFixedPointAddressesFromHistoryProvider.get(), getOrderWithHistoryProvider.get(), deleteOrderRequestProvider.get(), loadPaymentMethodsProvider.get(), loadCurrentOrderByInfoProvider.get(), navigationHelperProvider.get(), getFixPointByIdProvider.get(), loadFixedPointsForCorpProvider.get(), loadNearestFixedPointProvider.get(), loadUserProfileProvider.get(), saveNewBaseUrlProvider.get(), searchAddressProvider.get(), getListCitiesProvider.get(), getBaseUrlProvider.get(), getCityProvider.get(), loadChelnokZonesProvider.get(), loadCorpZonesProvider.get(), loadDebtProvider.get(), logOutProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), loadPromosProvider.get(), getSelectedRouteProvider.get(), getHikingRoutesProvider.get(), clearCacheProvider.get(), getAddressesProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It takes the same 29 providers in
   * the same order and forwards them unchanged, so callers need not use new directly.
   */
  public static MainScreenViewModel_Factory create(
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<GetAddressByLocation> getAddressByLocationProvider,
      Provider<SaveAddressInHistory> saveAddressInHistoryProvider,
      Provider<SaveCorpFixedPointAddressInHistory> saveCorpFixedPointAddressInHistoryProvider,
      Provider<GetCorpFixedPointAddressesFromHistory> getCorpFixedPointAddressesFromHistoryProvider,
      Provider<GetOrderWithHistory> getOrderWithHistoryProvider,
      Provider<DeleteOrderRequest> deleteOrderRequestProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadCurrentOrders> loadCurrentOrderByInfoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetFixPointById> getFixPointByIdProvider,
      Provider<LoadFixedPointsForCorp> loadFixedPointsForCorpProvider,
      Provider<LoadNearestFixedPoint> loadNearestFixedPointProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<SaveNewBaseUrl> saveNewBaseUrlProvider,
      Provider<SearchAddress> searchAddressProvider,
      Provider<GetListCities> getListCitiesProvider, Provider<GetBaseUrl> getBaseUrlProvider,
      Provider<GetCity> getCityProvider, Provider<LoadChelnokZones> loadChelnokZonesProvider,
      Provider<LoadCorpZones> loadCorpZonesProvider, Provider<LoadDebt> loadDebtProvider,
      Provider<LogOut> logOutProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadPromos> loadPromosProvider, Provider<GetSelectedRoute> getSelectedRouteProvider,
      Provider<GetHikingRoutes> getHikingRoutesProvider, Provider<ClearCache> clearCacheProvider,
      Provider<GetAddresses> getAddressesProvider) {
    // Each call makes a separate factory; no instance is shared between calls, unlike the single
    // key factory used for the string key.
    return new MainScreenViewModel_Factory(selectNewPaymentMethodProvider, getAddressByLocationProvider, saveAddressInHistoryProvider, saveCorpFixedPointAddressInHistoryProvider, getCorpFixedPointAddressesFromHistoryProvider, getOrderWithHistoryProvider, deleteOrderRequestProvider, loadPaymentMethodsProvider, loadCurrentOrderByInfoProvider, navigationHelperProvider, getFixPointByIdProvider, loadFixedPointsForCorpProvider, loadNearestFixedPointProvider, loadUserProfileProvider, saveNewBaseUrlProvider, searchAddressProvider, getListCitiesProvider, getBaseUrlProvider, getCityProvider, loadChelnokZonesProvider, loadCorpZonesProvider, loadDebtProvider, logOutProvider, getAllLiveDataPaymentMethodsProvider, loadPromosProvider, getSelectedRouteProvider, getHikingRoutesProvider, clearCacheProvider, getAddressesProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, bypassing providers. get() also goes
   * through this method, so there is a single place that calls the MainScreenViewModel
   * constructor. Arguments pass straight through with no null checks, so any null a caller
   * supplies reaches the view model unchanged.
   */
  public static MainScreenViewModel newInstance(SelectNewPaymentMethod selectNewPaymentMethod,
      GetAddressByLocation getAddressByLocation, SaveAddressInHistory saveAddressInHistory,
      SaveCorpFixedPointAddressInHistory saveCorpFixedPointAddressInHistory,
      GetCorpFixedPointAddressesFromHistory getCorpFixedPointAddressesFromHistory,
      GetOrderWithHistory getOrderWithHistory, DeleteOrderRequest deleteOrderRequest,
      LoadPaymentMethods loadPaymentMethods, LoadCurrentOrders loadCurrentOrderByInfo,
      NavigationHelper navigationHelper, GetFixPointById getFixPointById,
      LoadFixedPointsForCorp loadFixedPointsForCorp, LoadNearestFixedPoint loadNearestFixedPoint,
      LoadUserProfile loadUserProfile, SaveNewBaseUrl saveNewBaseUrl, SearchAddress searchAddress,
      GetListCities getListCities, GetBaseUrl getBaseUrl, GetCity getCity,
      LoadChelnokZones loadChelnokZones, LoadCorpZones loadCorpZones, LoadDebt loadDebt,
      LogOut logOut, GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, LoadPromos loadPromos,
      GetSelectedRoute getSelectedRoute, GetHikingRoutes getHikingRoutes, ClearCache clearCache,
      GetAddresses getAddresses) {
    // Arguments are matched to the constructor purely by position. Any change to the order or
    // count of MainScreenViewModel's constructor parameters has to be mirrored here and in get,
    // create and this factory's constructor.
    return new MainScreenViewModel(selectNewPaymentMethod, getAddressByLocation, saveAddressInHistory, saveCorpFixedPointAddressInHistory, getCorpFixedPointAddressesFromHistory, getOrderWithHistory, deleteOrderRequest, loadPaymentMethods, loadCurrentOrderByInfo, navigationHelper, getFixPointById, loadFixedPointsForCorp, loadNearestFixedPoint, loadUserProfile, saveNewBaseUrl, searchAddress, getListCities, getBaseUrl, getCity, loadChelnokZones, loadCorpZones, loadDebt, logOut, getAllLiveDataPaymentMethods, loadPromos, getSelectedRoute, getHikingRoutes, clearCache, getAddresses);
  }
}
