/*
 * Supplies the BookOrder interactor by resolving a CreatingOrderRepository and passing it to
 * ApplicationModule.INSTANCE. The result is checked for null before it is returned.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.BookOrder;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBookOrderFactory implements Factory<BookOrder> {
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideBookOrderFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * Resolves creatingOrderRepositoryProvider on every call and asks the module again; this factory
   * caches nothing.
   */
  @Override
  public BookOrder get() {
    return provideBookOrder(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideBookOrderFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideBookOrderFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Static entry point that skips the provider; Preconditions turns a null module result into a
   * NullPointerException.
   */
  public static BookOrder provideBookOrder(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBookOrder(creatingOrderRepository));
  }
}
