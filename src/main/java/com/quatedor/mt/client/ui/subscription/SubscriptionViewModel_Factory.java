/*
 * Builds SubscriptionViewModel instances for Dagger from eight Provider handles, one for each
 * constructor dependency. create wraps the providers in a factory. get resolves every provider at
 * call time and passes the results to newInstance, which calls the view model constructor
 * directly. Because the factory holds providers rather than instances, NavigationHelper and the
 * payment and subscription interactors are not created until a view model is requested.
 */
package com.quatedor.mt.client.ui.subscription;

import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.payment_methods.BuySubscription;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadSubscriptionsForBuy;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadUserSubscriptionsList;
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so it can be handed to Dagger wherever a Provider<SubscriptionViewModel> is
 * expected. Its only state is the final provider fields.
 */
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<BuySubscription> buySubscriptionProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LoadUserSubscriptionsList> loadUserSubscriptionsListProvider;

  private final Provider<LoadSubscriptionsForBuy> loadSubscriptionsForBuyProvider;

  /**
   * Supplies a SelectNewPaymentMethod, which is passed as the eighth and last constructor
   * argument.
   */
  private final Provider<SelectNewPaymentMethod> setNewPaymentMethodProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, with a NullPointerException inside get.
   */
  public SubscriptionViewModel_Factory(Provider<NavigationHelper> navigationHelperProvider,
      Provider<BuySubscription> buySubscriptionProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadUserSubscriptionsList> loadUserSubscriptionsListProvider,
      Provider<LoadSubscriptionsForBuy> loadSubscriptionsForBuyProvider,
      Provider<SelectNewPaymentMethod> setNewPaymentMethodProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.buySubscriptionProvider = buySubscriptionProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getUrlForAddNewPaymentMethodProvider = getUrlForAddNewPaymentMethodProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.loadUserSubscriptionsListProvider = loadUserSubscriptionsListProvider;
    this.loadSubscriptionsForBuyProvider = loadSubscriptionsForBuyProvider;
    this.setNewPaymentMethodProvider = setNewPaymentMethodProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Each call asks all eight providers for a value and builds a new view model; whether those
    // values are fresh or shared across calls depends on how each provider was bound. Java
    // evaluates the arguments left to right, so a provider that throws stops the later ones from
    // being called.
    return newInstance(navigationHelperProvider.get(), buySubscriptionProvider.get(), loadPaymentMethodsProvider.get(), getUrlForAddNewPaymentMethodProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), loadUserSubscriptionsListProvider.get(), loadSubscriptionsForBuyProvider.get(), setNewPaymentMethodProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The parameter order here, in the constructor
   * and in newInstance must stay the same, because arguments are passed by position.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<BuySubscription> buySubscriptionProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadUserSubscriptionsList> loadUserSubscriptionsListProvider,
      Provider<LoadSubscriptionsForBuy> loadSubscriptionsForBuyProvider,
      Provider<SelectNewPaymentMethod> setNewPaymentMethodProvider) {
    return new SubscriptionViewModel_Factory(navigationHelperProvider, buySubscriptionProvider, loadPaymentMethodsProvider, getUrlForAddNewPaymentMethodProvider, getAllLiveDataPaymentMethodsProvider, loadUserSubscriptionsListProvider, loadSubscriptionsForBuyProvider, setNewPaymentMethodProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a view model without providers. get goes
   * through this method, so a change to the view model's constructor only has to be matched here.
   */
  public static SubscriptionViewModel newInstance(NavigationHelper navigationHelper,
      BuySubscription buySubscription, LoadPaymentMethods loadPaymentMethods,
      GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods,
      LoadUserSubscriptionsList loadUserSubscriptionsList,
      LoadSubscriptionsForBuy loadSubscriptionsForBuy, SelectNewPaymentMethod setNewPaymentMethod) {
    return new SubscriptionViewModel(navigationHelper, buySubscription, loadPaymentMethods, getUrlForAddNewPaymentMethod, getAllLiveDataPaymentMethods, loadUserSubscriptionsList, loadSubscriptionsForBuy, setNewPaymentMethod);
  }
}
