/*
 * Builds ProfileScreenViewModel objects for Dagger. It stores providers for payment methods,
 * navigation, profile deletion and logout, then resolves all four on each get call and passes them
 * to newInstance in constructor order. No instance is kept, so what get returns depends on each
 * provider's scope. The static create method and newInstance offer the same two steps without
 * going through an instance.
 */
package com.quatedor.mt.client.ui.profile_screen;

import com.quatedor.mt.client.domen.interactors.DeleteProfile;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileScreenViewModel_Factory implements Factory<ProfileScreenViewModel> {
  /**
   * Each field holds a Provider rather than an object, so the dependency is resolved only at get
   * time.
   */
  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<DeleteProfile> deleteProfileProvider;

  private final Provider<LogOut> logOutProvider;

  public ProfileScreenViewModel_Factory(
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<DeleteProfile> deleteProfileProvider, Provider<LogOut> logOutProvider) {
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.deleteProfileProvider = deleteProfileProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public ProfileScreenViewModel get() {
    // The four arguments must follow the order of ProfileScreenViewModel's constructor. Their
    // types are all different, so a swap fails to compile.
    return newInstance(getAllLiveDataPaymentMethodsProvider.get(), navigationHelperProvider.get(), deleteProfileProvider.get(), logOutProvider.get());
  }

  public static ProfileScreenViewModel_Factory create(
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<DeleteProfile> deleteProfileProvider, Provider<LogOut> logOutProvider) {
    return new ProfileScreenViewModel_Factory(getAllLiveDataPaymentMethodsProvider, navigationHelperProvider, deleteProfileProvider, logOutProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds. get also goes
   * through here, so construction lives in one place.
   */
  public static ProfileScreenViewModel newInstance(
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, NavigationHelper navigationHelper,
      DeleteProfile deleteProfile, LogOut logOut) {
    return new ProfileScreenViewModel(getAllLiveDataPaymentMethods, navigationHelper, deleteProfile, logOut);
  }
}
