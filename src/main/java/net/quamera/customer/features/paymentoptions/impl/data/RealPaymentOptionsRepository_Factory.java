package net.quamera.customer.features.paymentoptions.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() yields a new repository. Whether the service inside it is shared depends on how the
 * PaymentOptionsService binding is scoped.
 */
public final class RealPaymentOptionsRepository_Factory implements Factory<RealPaymentOptionsRepository> {
  private final Provider<PaymentOptionsService> serviceProvider;

  private RealPaymentOptionsRepository_Factory(Provider<PaymentOptionsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RealPaymentOptionsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static RealPaymentOptionsRepository_Factory create(
      Provider<PaymentOptionsService> serviceProvider) {
    return new RealPaymentOptionsRepository_Factory(serviceProvider);
  }

  public static RealPaymentOptionsRepository newInstance(PaymentOptionsService service) {
    return new RealPaymentOptionsRepository(service);
  }
}
