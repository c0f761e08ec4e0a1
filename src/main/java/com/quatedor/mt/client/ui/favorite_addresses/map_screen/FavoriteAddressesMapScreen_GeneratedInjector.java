/*
 * Declares the one method through which Dagger injects fields into FavoriteAddressesMapScreen.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen;

public interface FavoriteAddressesMapScreen_GeneratedInjector {
  void injectFavoriteAddressesMapScreen(FavoriteAddressesMapScreen favoriteAddressesMapScreen);
}
