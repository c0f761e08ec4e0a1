/*
 * Builds SetEmailScreenViewModel objects for Dagger from five providers captured at construction.
 * Each get() call pulls one value from every provider and hands them to newInstance, which calls
 * the view model's constructor. create() and the public constructor produce the same kind of
 * factory. The providers are its only state, so one factory can serve any number of view model
 * creations.
 */
package com.quatedor.mt.client.ui.set_email_screen;

import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetEmailScreenViewModel_Factory implements Factory<SetEmailScreenViewModel> {
  /**
   * Providers are stored without being resolved, and nothing is requested from them until get()
   * runs.
   */
  private final Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider;

  private final Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<LogOut> logOutProvider;

  public SetEmailScreenViewModel_Factory(
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadUserProfile> loadUserProfileProvider, Provider<LogOut> logOutProvider) {
    this.getUrlForAddNewPaymentMethodProvider = getUrlForAddNewPaymentMethodProvider;
    this.saveEmailAndNameProfileProvider = saveEmailAndNameProfileProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public SetEmailScreenViewModel get() {
    // Argument order here must follow newInstance's signature. The five parameter types are all
    // distinct, so a swapped pair fails to compile instead of passing the wrong object.
    return newInstance(getUrlForAddNewPaymentMethodProvider.get(), saveEmailAndNameProfileProvider.get(), navigationHelperProvider.get(), loadUserProfileProvider.get(), logOutProvider.get());
  }

  public static SetEmailScreenViewModel_Factory create(
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadUserProfile> loadUserProfileProvider, Provider<LogOut> logOutProvider) {
    return new SetEmailScreenViewModel_Factory(getUrlForAddNewPaymentMethodProvider, saveEmailAndNameProfileProvider, navigationHelperProvider, loadUserProfileProvider, logOutProvider);
  }

  /**
   * Static path for callers that already hold the five dependencies; it performs no null checks of
   * its own.
   */
  public static SetEmailScreenViewModel newInstance(
      GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod,
      SaveEmailAndNameProfile saveEmailAndNameProfile, NavigationHelper navigationHelper,
      LoadUserProfile loadUserProfile, LogOut logOut) {
    return new SetEmailScreenViewModel(getUrlForAddNewPaymentMethod, saveEmailAndNameProfile, navigationHelper, loadUserProfile, logOut);
  }
}
