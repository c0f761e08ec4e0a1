/*
 * Builds SplashScreenViewModel instances for Dagger from ten Provider handles, one for each
 * constructor dependency. create wraps the providers in a factory. get resolves every provider at
 * call time and passes the results to newInstance, which calls the view model constructor
 * directly. Because the factory holds providers rather than instances, the interactors and
 * NavigationHelper are not created until a view model is actually requested.
 */
package com.quatedor.mt.client.ui.splash_screen;

import com.quatedor.mt.client.domen.interactors.CheckUserIsAuthorized;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses;
import com.quatedor.mt.client.domen.interactors.discovery.LoadDiscoveryCities;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so it can be handed to Dagger wherever a Provider<SplashScreenViewModel> is
 * expected. Its only state is the final provider fields.
 */
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<CheckUserIsAuthorized> checkUserIsAuthorizedProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadDiscoveryCities> loadDiscoveryCitiesProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<LoadDebt> loadDebtProvider;

  private final Provider<LoadPromos> loadPromosProvider;

  private final Provider<LoadAddresses> loadAddressesProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, with a NullPointerException inside get.
   */
  public SplashScreenViewModel_Factory(
      Provider<CheckUserIsAuthorized> checkUserIsAuthorizedProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadDiscoveryCities> loadDiscoveryCitiesProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider, Provider<LogOut> logOutProvider,
      Provider<LoadDebt> loadDebtProvider, Provider<LoadPromos> loadPromosProvider,
      Provider<LoadAddresses> loadAddressesProvider) {
    this.checkUserIsAuthorizedProvider = checkUserIsAuthorizedProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadDiscoveryCitiesProvider = loadDiscoveryCitiesProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getAllPaymentMethodsProvider = getAllPaymentMethodsProvider;
    this.logOutProvider = logOutProvider;
    this.loadDebtProvider = loadDebtProvider;
    this.loadPromosProvider = loadPromosProvider;
    this.loadAddressesProvider = loadAddressesProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // Each call asks all ten providers for a value and builds a new view model; whether those
    // values are fresh or shared across calls depends on how each provider was bound. Java
    // evaluates the arguments left to right, so a provider that throws stops the later providers
    // from being called.
    return newInstance(checkUserIsAuthorizedProvider.get(), loadUserProfileProvider.get(), navigationHelperProvider.get(), loadDiscoveryCitiesProvider.get(), loadPaymentMethodsProvider.get(), getAllPaymentMethodsProvider.get(), logOutProvider.get(), loadDebtProvider.get(), loadPromosProvider.get(), loadAddressesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The parameter order here, in the constructor
   * and in newInstance must stay the same, because arguments are passed by position.
   */
  public static SplashScreenViewModel_Factory create(
      Provider<CheckUserIsAuthorized> checkUserIsAuthorizedProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadDiscoveryCities> loadDiscoveryCitiesProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider, Provider<LogOut> logOutProvider,
      Provider<LoadDebt> loadDebtProvider, Provider<LoadPromos> loadPromosProvider,
      Provider<LoadAddresses> loadAddressesProvider) {
    return new SplashScreenViewModel_Factory(checkUserIsAuthorizedProvider, loadUserProfileProvider, navigationHelperProvider, loadDiscoveryCitiesProvider, loadPaymentMethodsProvider, getAllPaymentMethodsProvider, logOutProvider, loadDebtProvider, loadPromosProvider, loadAddressesProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a view model without providers. get goes
   * through this method, so a change to the view model's constructor only has to be matched here.
   */
  public static SplashScreenViewModel newInstance(CheckUserIsAuthorized checkUserIsAuthorized,
      LoadUserProfile loadUserProfile, NavigationHelper navigationHelper,
      LoadDiscoveryCities loadDiscoveryCities, LoadPaymentMethods loadPaymentMethods,
      GetAllPaymentMethods getAllPaymentMethods, LogOut logOut, LoadDebt loadDebt,
      LoadPromos loadPromos, LoadAddresses loadAddresses) {
    return new SplashScreenViewModel(checkUserIsAuthorized, loadUserProfile, navigationHelper, loadDiscoveryCities, loadPaymentMethods, getAllPaymentMethods, logOut, loadDebt, loadPromos, loadAddresses);
  }
}
