/*
 * Builds AddPaymentMethodScreenViewModel for Dagger from four dependencies: the AddCardReference
 * interactor, LogOut, LoadPaymentMethods and NavigationHelper. The constructor and create store
 * one provider for each dependency. get asks every provider for a value and passes the four
 * results, in constructor order, to newInstance, which calls the view model constructor directly.
 */
package com.quatedor.mt.client.ui.add_payment_method;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.payment_methods.AddCardReference;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentMethodScreenViewModel_Factory implements Factory<AddPaymentMethodScreenViewModel> {
  private final Provider<AddCardReference> addCardReferenceProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public AddPaymentMethodScreenViewModel_Factory(
      Provider<AddCardReference> addCardReferenceProvider, Provider<LogOut> logOutProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.addCardReferenceProvider = addCardReferenceProvider;
    this.logOutProvider = logOutProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public AddPaymentMethodScreenViewModel get() {
    // The providers are resolved again on every call, in the order addCardReference, logOut,
    // loadPaymentMethods, navigationHelper, and that order must match the view model constructor's
    // parameter list.
    return newInstance(addCardReferenceProvider.get(), logOutProvider.get(), loadPaymentMethodsProvider.get(), navigationHelperProvider.get());
  }

  public static AddPaymentMethodScreenViewModel_Factory create(
      Provider<AddCardReference> addCardReferenceProvider, Provider<LogOut> logOutProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new AddPaymentMethodScreenViewModel_Factory(addCardReferenceProvider, logOutProvider, loadPaymentMethodsProvider, navigationHelperProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies, so no providers are involved.
   */
  public static AddPaymentMethodScreenViewModel newInstance(AddCardReference addCardReference,
      LogOut logOut, LoadPaymentMethods loadPaymentMethods, NavigationHelper navigationHelper) {
    return new AddPaymentMethodScreenViewModel(addCardReference, logOut, loadPaymentMethods, navigationHelper);
  }
}
