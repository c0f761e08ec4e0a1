/*
 * Supplies the GetAddresses interactor, built by ApplicationModule.INSTANCE from an
 * AddressesRepository. get() resolves the repository provider and passes the value through the
 * static provide method, which rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses;
import com.quatedor.mt.client.domen.repositories.AddressesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAddressesFactory implements Factory<GetAddresses> {
  private final Provider<AddressesRepository> addressesRepositoryProvider;

  public ApplicationModule_ProvideGetAddressesFactory(Provider<AddressesRepository> addressesRepositoryProvider) {
    this.addressesRepositoryProvider = addressesRepositoryProvider;
  }

  /**
   * Resolves addressesRepositoryProvider afresh on every call and calls the module again; nothing
   * is stored between calls.
   */
  @Override
  public GetAddresses get() {
    return provideGetAddresses(addressesRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetAddressesFactory create(Provider<AddressesRepository> addressesRepositoryProvider) {
    return new ApplicationModule_ProvideGetAddressesFactory(addressesRepositoryProvider);
  }

  /**
   * Static entry point for a caller that already has an AddressesRepository; a null from the
   * module becomes a NullPointerException.
   */
  public static GetAddresses provideGetAddresses(AddressesRepository addressesRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetAddresses(addressesRepository));
  }
}
