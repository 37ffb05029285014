/*
 * Builds RealGetGenderUseCase for Dagger from a CustomerRepository and a LegacyGenderDataSource.
 * get resolves both providers and passes the values to newInstance, the one method here that calls
 * the use case's constructor, so a change to that constructor's parameters means changing
 * newInstance, get, create and the fields together.
 */
package net.quamera.customer.customer.impl.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.customer.api.domain.CustomerRepository;
import net.quamera.customer.customer.impl.data.LegacyGenderDataSource;

public final class RealGetGenderUseCase_Factory implements Factory<RealGetGenderUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<LegacyGenderDataSource> legacyGenderDataSourceProvider;

  private RealGetGenderUseCase_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LegacyGenderDataSource> legacyGenderDataSourceProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.legacyGenderDataSourceProvider = legacyGenderDataSourceProvider;
  }

  @Override
  public RealGetGenderUseCase get() {
    // Each call fetches values from both providers and constructs a new use case; any sharing of
    // instances depends on how those providers are set up, not on this factory.
    return newInstance(customerRepositoryProvider.get(), legacyGenderDataSourceProvider.get());
  }

  public static RealGetGenderUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LegacyGenderDataSource> legacyGenderDataSourceProvider) {
    return new RealGetGenderUseCase_Factory(customerRepositoryProvider, legacyGenderDataSourceProvider);
  }

  public static RealGetGenderUseCase newInstance(CustomerRepository customerRepository,
      LegacyGenderDataSource legacyGenderDataSource) {
    return new RealGetGenderUseCase(customerRepository, legacyGenderDataSource);
  }
}
