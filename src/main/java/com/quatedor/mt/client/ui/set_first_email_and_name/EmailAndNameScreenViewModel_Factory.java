/*
 * Builds EmailAndNameScreenViewModel objects for Dagger. The four providers are captured at
 * construction. Each get() call asks all of them for a value, in the order
 * SaveEmailAndNameProfile, LoadUserProfile, LogOut, NavigationHelper, then passes those values to
 * newInstance, which runs the view model's constructor.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailAndNameScreenViewModel_Factory implements Factory<EmailAndNameScreenViewModel> {
  /**
   * Held unresolved, so no dependency is looked up until a view model is requested.
   */
  private final Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public EmailAndNameScreenViewModel_Factory(
      Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider, Provider<LogOut> logOutProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.saveEmailAndNameProfileProvider = saveEmailAndNameProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.logOutProvider = logOutProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public EmailAndNameScreenViewModel get() {
    // Every call yields a new view model; whether its dependencies are shared with other instances
    // is decided by the providers' scoping.
    return newInstance(saveEmailAndNameProfileProvider.get(), loadUserProfileProvider.get(), logOutProvider.get(), navigationHelperProvider.get());
  }

  /**
   * Equivalent to calling the public constructor with the same providers.
   */
  public static EmailAndNameScreenViewModel_Factory create(
      Provider<SaveEmailAndNameProfile> saveEmailAndNameProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider, Provider<LogOut> logOutProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new EmailAndNameScreenViewModel_Factory(saveEmailAndNameProfileProvider, loadUserProfileProvider, logOutProvider, navigationHelperProvider);
  }

  /**
   * Usable without a factory instance when the four dependencies are already at hand.
   */
  public static EmailAndNameScreenViewModel newInstance(
      SaveEmailAndNameProfile saveEmailAndNameProfile, LoadUserProfile loadUserProfile,
      LogOut logOut, NavigationHelper navigationHelper) {
    return new EmailAndNameScreenViewModel(saveEmailAndNameProfile, loadUserProfile, logOut, navigationHelper);
  }
}
