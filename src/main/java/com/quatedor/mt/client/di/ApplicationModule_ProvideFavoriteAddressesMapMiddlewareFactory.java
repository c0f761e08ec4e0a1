/*
 * Supplies a FavoriteAddressesMapMiddleware wired with five interactors: GetAddressByLocation,
 * SaveTempAddress, GetTempAddress, LogOut and GetCity. get() resolves each provider in that order
 * and passes all five to the static provideFavoriteAddressesMapMiddleware, which delegates to
 * ApplicationModule.INSTANCE and rejects a null result. The factory keeps only providers, so no
 * interactor exists until get() runs.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress;
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress;
import com.quatedor.mt.client.domen.interactors.discovery.GetCity;
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory implements Factory<FavoriteAddressesMapMiddleware> {
	private final Provider<GetAddressByLocation> getAddressByLocationProvider;

	/**
	 * SaveTempAddress is also a dependency of the favorite-addresses middleware factory, so both
	 * middlewares depend on the same interactor type.
	 */
	private final Provider<SaveTempAddress> saveTempAddressProvider;

	private final Provider<GetTempAddress> getTempAddressProvider;

	private final Provider<LogOut> logOutProvider;

	private final Provider<GetCity> getCityProvider;

	public ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory(
			Provider<GetAddressByLocation> getAddressByLocationProvider,
			Provider<SaveTempAddress> saveTempAddressProvider,
			Provider<GetTempAddress> getTempAddressProvider,
			Provider<LogOut> logOutProvider,
			Provider<GetCity> getCityProvider) {
		this.getAddressByLocationProvider = getAddressByLocationProvider;
		this.saveTempAddressProvider = saveTempAddressProvider;
		this.getTempAddressProvider = getTempAddressProvider;
		this.logOutProvider = logOutProvider;
		this.getCityProvider = getCityProvider;
	}

	@Override
	public FavoriteAddressesMapMiddleware get() {
		// Each of the five providers is queried once per call, left to right. An exception from
		// one provider stops every provider after it in the list.
		return provideFavoriteAddressesMapMiddleware(getAddressByLocationProvider.get(), saveTempAddressProvider.get(), getTempAddressProvider.get(), logOutProvider.get(), getCityProvider.get());
	}

	public static ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory create(
			Provider<GetAddressByLocation> getAddressByLocationProvider,
			Provider<SaveTempAddress> saveTempAddressProvider,
			Provider<GetTempAddress> getTempAddressProvider,
			Provider<LogOut> logOutProvider,
			Provider<GetCity> getCityProvider) {
		// The five arguments must be passed in the same order as the constructor parameters.
		// Because all five types differ, a mismatch fails to compile.
		return new ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory(getAddressByLocationProvider, saveTempAddressProvider, getTempAddressProvider, logOutProvider, getCityProvider);
	}

	/**
	 * The parameter order here, address lookup, save, get, logout, city, is the order the module
	 * method expects.
	 */
	public static FavoriteAddressesMapMiddleware provideFavoriteAddressesMapMiddleware(GetAddressByLocation getAddressByLocation, SaveTempAddress saveTempAddress, GetTempAddress getTempAddress, LogOut logOut, GetCity getCity){
		return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFavoriteAddressesMapMiddleware(getAddressByLocation, saveTempAddress, getTempAddress, logOut, getCity));
	}
}
