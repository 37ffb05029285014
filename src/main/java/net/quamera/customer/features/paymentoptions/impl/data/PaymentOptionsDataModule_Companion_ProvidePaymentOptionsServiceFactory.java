package net.quamera.customer.features.paymentoptions.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PaymentOptionsDataModule_Companion_ProvidePaymentOptionsServiceFactory implements Factory<PaymentOptionsService> {
  private final Provider<Retrofit> retrofitProvider;

  private PaymentOptionsDataModule_Companion_ProvidePaymentOptionsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentOptionsService get() {
    // Retrofit is read from the provider on every call and a service is created from it. No
    // instance is kept here.
    return providePaymentOptionsService(retrofitProvider.get());
  }

  public static PaymentOptionsDataModule_Companion_ProvidePaymentOptionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PaymentOptionsDataModule_Companion_ProvidePaymentOptionsServiceFactory(retrofitProvider);
  }

  public static PaymentOptionsService providePaymentOptionsService(Retrofit retrofit) {
    // If the companion method returns null, this throws instead of handing a null service to
    // RealPaymentOptionsRepository or any other consumer.
    return Preconditions.checkNotNullFromProvides(PaymentOptionsDataModule.Companion.providePaymentOptionsService(retrofit));
  }
}
