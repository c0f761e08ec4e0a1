/*
 * Builds LoadAddresses for injection from an AddressesRepository that a provider supplies, via
 * ApplicationModule.INSTANCE.provideLoadAddresses, and rejects null results.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses;
import com.quatedor.mt.client.domen.repositories.AddressesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadAddressesFactory implements Factory<LoadAddresses> {
  private final Provider<AddressesRepository> addressesRepositoryProvider;

  public ApplicationModule_ProvideLoadAddressesFactory(Provider<AddressesRepository> addressesRepositoryProvider) {
    this.addressesRepositoryProvider = addressesRepositoryProvider;
  }

  /**
   * Each request fetches the repository and calls the module again; this class holds no built
   * instance.
   */
  @Override
  public LoadAddresses get() {
    return provideLoadAddresses(addressesRepositoryProvider.get());
  }

  /**
   * Static creator that stores the provider without calling it.
   */
  public static ApplicationModule_ProvideLoadAddressesFactory create(Provider<AddressesRepository> addressesRepositoryProvider) {
    return new ApplicationModule_ProvideLoadAddressesFactory(addressesRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static LoadAddresses provideLoadAddresses(AddressesRepository addressesRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadAddresses(addressesRepository));
  }
}
