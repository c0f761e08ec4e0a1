/*
 * Builds ScanQrCodeViewModel objects for Dagger from three providers held since construction. Each
 * get() call asks every provider for a value, in the order PostOrderBoard, LogOut,
 * NavigationHelper, and passes them to newInstance, which invokes the view model's constructor.
 */
package com.quatedor.mt.client.ui.scan_qr_code;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.PostOrderBoard;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanQrCodeViewModel_Factory implements Factory<ScanQrCodeViewModel> {
  private final Provider<PostOrderBoard> postOrderBoardProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public ScanQrCodeViewModel_Factory(Provider<PostOrderBoard> postOrderBoardProvider,
      Provider<LogOut> logOutProvider, Provider<NavigationHelper> navigationHelperProvider) {
    this.postOrderBoardProvider = postOrderBoardProvider;
    this.logOutProvider = logOutProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public ScanQrCodeViewModel get() {
    // Providers are read afresh on every call, so whether these dependencies are shared between
    // view models depends only on how the providers are scoped.
    return newInstance(postOrderBoardProvider.get(), logOutProvider.get(), navigationHelperProvider.get());
  }

  public static ScanQrCodeViewModel_Factory create(
      Provider<PostOrderBoard> postOrderBoardProvider, Provider<LogOut> logOutProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new ScanQrCodeViewModel_Factory(postOrderBoardProvider, logOutProvider, navigationHelperProvider);
  }

  /**
   * Needs no factory object, and its argument order must match the view model constructor's.
   */
  public static ScanQrCodeViewModel newInstance(PostOrderBoard postOrderBoard, LogOut logOut,
      NavigationHelper navigationHelper) {
    return new ScanQrCodeViewModel(postOrderBoard, logOut, navigationHelper);
  }
}
