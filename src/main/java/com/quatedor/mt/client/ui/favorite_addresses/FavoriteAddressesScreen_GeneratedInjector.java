/*
 * Declares the one method through which Dagger injects fields into FavoriteAddressesScreen.
 */
package com.quatedor.mt.client.ui.favorite_addresses;

public interface FavoriteAddressesScreen_GeneratedInjector {
  void injectFavoriteAddressesScreen(FavoriteAddressesScreen favoriteAddressesScreen);
}
