/*
 * Dagger factory that supplies an AddCardReference. It pulls a PaymentRepository from its provider
 * and hands it to provideAddCardReference on the module's shared INSTANCE. get keeps no result, so
 * each call repeats both the provider lookup and the module call.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.AddCardReference;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddCardReferenceFactory implements Factory<AddCardReference> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideAddCardReferenceFactory(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public AddCardReference get() {
    return provideAddCardReference(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideAddCardReferenceFactory create(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    // Static entry point equal to calling the constructor; it only stores the provider.
    return new ApplicationModule_ProvideAddCardReferenceFactory(paymentRepositoryProvider);
  }

  public static AddCardReference provideAddCardReference(PaymentRepository paymentRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null is never injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAddCardReference(paymentRepository));
  }
}
