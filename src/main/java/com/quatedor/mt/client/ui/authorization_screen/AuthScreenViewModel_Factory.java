/*
 * Builds AuthScreenViewModel instances for Dagger from three providers captured at construction:
 * the PostPhoneNumber interactor, the PostSmsCode interactor and the navigation helper. get pulls
 * one value from each provider and hands them to newInstance, which calls the constructor
 * directly. Wiring code builds the factory itself through the static create.
 */
package com.quatedor.mt.client.ui.authorization_screen;

import com.quatedor.mt.client.domen.interactors.PostPhoneNumber;
import com.quatedor.mt.client.domen.interactors.PostSmsCode;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenViewModel_Factory implements Factory<AuthScreenViewModel> {
  private final Provider<PostPhoneNumber> postPhoneNumberProvider;

  private final Provider<PostSmsCode> postSmsCodeProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public AuthScreenViewModel_Factory(Provider<PostPhoneNumber> postPhoneNumberProvider,
      Provider<PostSmsCode> postSmsCodeProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.postPhoneNumberProvider = postPhoneNumberProvider;
    this.postSmsCodeProvider = postSmsCodeProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public AuthScreenViewModel get() {
    // Every call reads all three providers again, in constructor-parameter order. A new view model
    // therefore gets whatever each binding yields at that moment, shared only if that binding is
    // scoped.
    return newInstance(postPhoneNumberProvider.get(), postSmsCodeProvider.get(), navigationHelperProvider.get());
  }

  public static AuthScreenViewModel_Factory create(
      Provider<PostPhoneNumber> postPhoneNumberProvider,
      Provider<PostSmsCode> postSmsCodeProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new AuthScreenViewModel_Factory(postPhoneNumberProvider, postSmsCodeProvider, navigationHelperProvider);
  }

  /**
   * Static so that wiring code can build the view model from values it has already resolved,
   * without making a factory.
   */
  public static AuthScreenViewModel newInstance(PostPhoneNumber postPhoneNumber,
      PostSmsCode postSmsCode, NavigationHelper navigationHelper) {
    return new AuthScreenViewModel(postPhoneNumber, postSmsCode, navigationHelper);
  }
}
