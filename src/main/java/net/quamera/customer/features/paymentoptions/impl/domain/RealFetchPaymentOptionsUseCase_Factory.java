/*
 * Builds RealFetchPaymentOptionsUseCase objects for Dagger from two providers, one for
 * PaymentOptionsRepository and one for GooglePayRepository. create only stores the providers. Each
 * get call reads a value from both, the payment options repository first, and passes them to
 * newInstance, which calls the constructor. Whether those repositories are shared or new on each
 * call depends on how their providers are bound, not on this class.
 */
package net.quamera.customer.features.paymentoptions.impl.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.googlepay.api.domain.GooglePayRepository;

public final class RealFetchPaymentOptionsUseCase_Factory implements Factory<RealFetchPaymentOptionsUseCase> {
  private final Provider<PaymentOptionsRepository> paymentOptionsRepositoryProvider;

  private final Provider<GooglePayRepository> googlePayRepositoryProvider;

  private RealFetchPaymentOptionsUseCase_Factory(
      Provider<PaymentOptionsRepository> paymentOptionsRepositoryProvider,
      Provider<GooglePayRepository> googlePayRepositoryProvider) {
    this.paymentOptionsRepositoryProvider = paymentOptionsRepositoryProvider;
    this.googlePayRepositoryProvider = googlePayRepositoryProvider;
  }

  @Override
  public RealFetchPaymentOptionsUseCase get() {
    // Nothing is cached here, so every get builds a new use case.
    return newInstance(paymentOptionsRepositoryProvider.get(), googlePayRepositoryProvider.get());
  }

  public static RealFetchPaymentOptionsUseCase_Factory create(
      Provider<PaymentOptionsRepository> paymentOptionsRepositoryProvider,
      Provider<GooglePayRepository> googlePayRepositoryProvider) {
    return new RealFetchPaymentOptionsUseCase_Factory(paymentOptionsRepositoryProvider, googlePayRepositoryProvider);
  }

  public static RealFetchPaymentOptionsUseCase newInstance(
      PaymentOptionsRepository paymentOptionsRepository, GooglePayRepository googlePayRepository) {
    return new RealFetchPaymentOptionsUseCase(paymentOptionsRepository, googlePayRepository);
  }
}
