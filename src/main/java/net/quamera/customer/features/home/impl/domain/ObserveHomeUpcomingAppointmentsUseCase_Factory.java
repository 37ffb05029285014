/*
 * Supplies ObserveHomeUpcomingAppointmentsUseCase objects to Dagger. create stores providers for
 * the appointments and customer repositories. Each get call resolves both, appointments first, and
 * hands them to newInstance, which calls the constructor. newInstance can also be called directly
 * with ready objects, which skips the providers entirely.
 */
package net.quamera.customer.features.home.impl.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.appointment.api.domain.AppointmentsRepository;
import net.quamera.customer.customer.api.domain.CustomerRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObserveHomeUpcomingAppointmentsUseCase_Factory implements Factory<ObserveHomeUpcomingAppointmentsUseCase> {
  private final Provider<AppointmentsRepository> appointmentsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  // Private, so create is the only way to obtain this factory.
  private ObserveHomeUpcomingAppointmentsUseCase_Factory(
      Provider<AppointmentsRepository> appointmentsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.appointmentsRepositoryProvider = appointmentsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public ObserveHomeUpcomingAppointmentsUseCase get() {
    // Both providers are queried on every call, so each call yields a new use case built from
    // whatever instances the providers return.
    return newInstance(appointmentsRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static ObserveHomeUpcomingAppointmentsUseCase_Factory create(
      Provider<AppointmentsRepository> appointmentsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ObserveHomeUpcomingAppointmentsUseCase_Factory(appointmentsRepositoryProvider, customerRepositoryProvider);
  }

  public static ObserveHomeUpcomingAppointmentsUseCase newInstance(
      AppointmentsRepository appointmentsRepository, CustomerRepository customerRepository) {
    return new ObserveHomeUpcomingAppointmentsUseCase(appointmentsRepository, customerRepository);
  }
}
