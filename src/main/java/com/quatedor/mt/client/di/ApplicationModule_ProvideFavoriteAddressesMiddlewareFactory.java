/*
 * Supplies a FavoriteAddressesMiddleware from a LoadAddresses and a SaveTempAddress interactor.
 * get() resolves them in that order and hands both to
 * ApplicationModule.INSTANCE.provideFavoriteAddressesMiddleware through the static method, which
 * throws a NullPointerException if the module returns null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses;
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory implements Factory<FavoriteAddressesMiddleware> {
	private final Provider<LoadAddresses> loadAddressesProvider;

	/**
	 * This is the same interactor type the map-screen middleware factory takes, so both screens
	 * depend on SaveTempAddress.
	 */
	private final Provider<SaveTempAddress> saveTempAddressProvider;

	public ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory(
			Provider<LoadAddresses> loadAddressesProvider,
			Provider<SaveTempAddress> saveTempAddressProvider) {
		this.loadAddressesProvider = loadAddressesProvider;
		this.saveTempAddressProvider = saveTempAddressProvider;
	}

	@Override
	public FavoriteAddressesMiddleware get() {
		// Both interactors are requested anew on each call, and a failure in loadAddressesProvider
		// prevents saveTempAddressProvider from being queried.
		return provideFavoriteAddressesMiddleware(loadAddressesProvider.get(), saveTempAddressProvider.get());
	}

	public static ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory create(
			Provider<LoadAddresses> loadAddressesProvider,
			Provider<SaveTempAddress> saveTempAddressProvider) {
		return new ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory(loadAddressesProvider, saveTempAddressProvider);
	}

	/**
	 * This method can be called directly with existing interactors, bypassing providers entirely.
	 */
	public static FavoriteAddressesMiddleware provideFavoriteAddressesMiddleware(LoadAddresses loadAddresses, SaveTempAddress saveTempAddress){
		return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFavoriteAddressesMiddleware(loadAddresses, saveTempAddress));
	}
}
