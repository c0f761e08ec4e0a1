/*
 * Builds a PaymentMethodScreenViewModel for Dagger from nine dependency providers. Creation is
 * split into three steps. The constructor or create() stores the providers. get() resolves each
 * provider once per call. newInstance() passes the nine results, in a fixed order, to the view
 * model constructor. Five of the dependency types (NavigationHelper, LogOut, LoadPaymentMethods,
 * GetAllLiveDataPaymentMethods, LoadDebt) also appear in OrderViewModel_Factory; whether both view
 * models receive the same instances depends on each binding's scope.
 */
package com.quatedor.mt.client.ui.payment_screens;

import com.quatedor.mt.client.domen.interactors.DeletePaymentMethod;
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodScreenViewModel_Factory implements Factory<PaymentMethodScreenViewModel> {
  /**
   * Storing providers defers each lookup to the moment get() runs, so a view model built later may
   * receive different instances than one built earlier if a binding is unscoped.
   */
  private final Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider;

  private final Provider<DeletePaymentMethod> deletePaymentMethodProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<LoadDebt> loadDebtProvider;

  /**
   * The parameter order here matches create() and newInstance(). Keep all three in step, because
   * get() passes provider results to newInstance by position.
   */
  public PaymentMethodScreenViewModel_Factory(
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<DeletePaymentMethod> deletePaymentMethodProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LogOut> logOutProvider, Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadDebt> loadDebtProvider) {
    this.getUrlForAddNewPaymentMethodProvider = getUrlForAddNewPaymentMethodProvider;
    this.deletePaymentMethodProvider = deletePaymentMethodProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.selectNewPaymentMethodProvider = selectNewPaymentMethodProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.logOutProvider = logOutProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.loadDebtProvider = loadDebtProvider;
  }

  @Override
  public PaymentMethodScreenViewModel get() {
    // Providers are called in order, from getUrlForAddNewPaymentMethodProvider through
    // loadDebtProvider. An exception in any of them aborts the call before the view model
    // constructor runs. On success the result is always a new PaymentMethodScreenViewModel.
    return newInstance(getUrlForAddNewPaymentMethodProvider.get(), deletePaymentMethodProvider.get(), navigationHelperProvider.get(), selectNewPaymentMethodProvider.get(), loadUserProfileProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), logOutProvider.get(), loadPaymentMethodsProvider.get(), loadDebtProvider.get());
  }

  /**
   * Equivalent to the public constructor, and returns a distinct factory per call. It can't reuse
   * a shared instance the way the key factory does, since each factory carries its own providers.
   */
  public static PaymentMethodScreenViewModel_Factory create(
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<DeletePaymentMethod> deletePaymentMethodProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LogOut> logOutProvider, Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadDebt> loadDebtProvider) {
    return new PaymentMethodScreenViewModel_Factory(getUrlForAddNewPaymentMethodProvider, deletePaymentMethodProvider, navigationHelperProvider, selectNewPaymentMethodProvider, loadUserProfileProvider, getAllLiveDataPaymentMethodsProvider, logOutProvider, loadPaymentMethodsProvider, loadDebtProvider);
  }

  /**
   * Lets callers holding already resolved dependencies build the view model without going through
   * providers; no null checks are made at this level.
   */
  public static PaymentMethodScreenViewModel newInstance(
      GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod,
      DeletePaymentMethod deletePaymentMethod, NavigationHelper navigationHelper,
      SelectNewPaymentMethod selectNewPaymentMethod, LoadUserProfile loadUserProfile,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, LogOut logOut,
      LoadPaymentMethods loadPaymentMethods, LoadDebt loadDebt) {
    // The nine parameter types are all distinct, so a misplaced argument is a compile error. That
    // protection would disappear if two parameters of the same type were ever added.
    return new PaymentMethodScreenViewModel(getUrlForAddNewPaymentMethod, deletePaymentMethod, navigationHelper, selectNewPaymentMethod, loadUserProfile, getAllLiveDataPaymentMethods, logOut, loadPaymentMethods, loadDebt);
  }
}
