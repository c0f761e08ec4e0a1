/*
 * Builds NewCorporateRateDialogViewModel instances for Dagger from four providers: navigation plus
 * three payment-method interactors. The static create wraps the providers. get asks each provider
 * for a value at call time, and newInstance passes those values straight to the view-model
 * constructor. Because newInstance always calls new, each get returns a distinct view model, even
 * when the providers hand back shared objects.
 */
package com.quatedor.mt.client.ui.corporate_rate;

import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link NewCorporateRateDialogViewModel}.
 */
public final class NewCorporateRateDialogViewModel_Factory implements Factory<NewCorporateRateDialogViewModel> {
  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider;

  private final Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider;

  public NewCorporateRateDialogViewModel_Factory(
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.selectNewPaymentMethodProvider = selectNewPaymentMethodProvider;
    this.getAllPaymentMethodsProvider = getAllPaymentMethodsProvider;
  }

  @Override
  public NewCorporateRateDialogViewModel get() {
    // Each provider's get runs on every call, so the providers decide whether dependencies are
    // shared or fresh. The argument order must match the constructor: navigation, load, select,
    // then get-all.
    return newInstance(navigationHelperProvider.get(), loadPaymentMethodsProvider.get(), selectNewPaymentMethodProvider.get(), getAllPaymentMethodsProvider.get());
  }

  public static NewCorporateRateDialogViewModel_Factory create(
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<SelectNewPaymentMethod> selectNewPaymentMethodProvider,
      Provider<GetAllPaymentMethods> getAllPaymentMethodsProvider) {
    return new NewCorporateRateDialogViewModel_Factory(navigationHelperProvider, loadPaymentMethodsProvider, selectNewPaymentMethodProvider, getAllPaymentMethodsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without going through
   * providers. It performs no checks of its own, so null arguments reach the constructor
   * unchanged.
   */
  public static NewCorporateRateDialogViewModel newInstance(NavigationHelper navigationHelper,
      LoadPaymentMethods loadPaymentMethods, SelectNewPaymentMethod selectNewPaymentMethod,
      GetAllPaymentMethods getAllPaymentMethods) {
    return new NewCorporateRateDialogViewModel(navigationHelper, loadPaymentMethods, selectNewPaymentMethod, getAllPaymentMethods);
  }
}
