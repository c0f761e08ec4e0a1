/*
 * Builds DebtViewModel instances for Dagger from five providers. They cover loading and paying
 * debt, the URL for adding a payment method, navigation, and live payment-method data. create
 * stores the providers in a new factory. get resolves each provider once per call and forwards the
 * values to newInstance, which invokes the DebtViewModel constructor. No dependency is fetched
 * when the factory is built, so the providers are first consulted on the first get.
 */
package com.quatedor.mt.client.ui.debt_screen;

import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.PayDebt;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link DebtViewModel}.
 */
public final class DebtViewModel_Factory implements Factory<DebtViewModel> {
  /**
   * Each field holds a provider rather than a value, so its dependency is resolved anew on every
   * get.
   */
  private final Provider<LoadDebt> loadDebtProvider;

  private final Provider<PayDebt> payDebtProvider;

  private final Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  public DebtViewModel_Factory(Provider<LoadDebt> loadDebtProvider,
      Provider<PayDebt> payDebtProvider,
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    this.loadDebtProvider = loadDebtProvider;
    this.payDebtProvider = payDebtProvider;
    this.getUrlForAddNewPaymentMethodProvider = getUrlForAddNewPaymentMethodProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
  }

  @Override
  public DebtViewModel get() {
    // Five arguments follow the constructor's order: load debt, pay debt, URL for a new payment
    // method, navigation, then live payment methods. Each call yields a new view model.
    return newInstance(loadDebtProvider.get(), payDebtProvider.get(), getUrlForAddNewPaymentMethodProvider.get(), navigationHelperProvider.get(), getAllLiveDataPaymentMethodsProvider.get());
  }

  public static DebtViewModel_Factory create(Provider<LoadDebt> loadDebtProvider,
      Provider<PayDebt> payDebtProvider,
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    return new DebtViewModel_Factory(loadDebtProvider, payDebtProvider, getUrlForAddNewPaymentMethodProvider, navigationHelperProvider, getAllLiveDataPaymentMethodsProvider);
  }

  /**
   * Static entry for building the view model from dependencies already in hand, without providers.
   * Arguments pass to the constructor unchecked, so nulls are not caught here.
   */
  public static DebtViewModel newInstance(LoadDebt loadDebt, PayDebt payDebt,
      GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod,
      NavigationHelper navigationHelper, GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods) {
    return new DebtViewModel(loadDebt, payDebt, getUrlForAddNewPaymentMethod, navigationHelper, getAllLiveDataPaymentMethods);
  }
}
