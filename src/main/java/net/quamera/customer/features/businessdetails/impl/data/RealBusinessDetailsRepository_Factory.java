/*
 * Dagger factory that builds a RealBusinessDetailsRepository around a BusinessDetailsService taken
 * from a provider.
 */
package net.quamera.customer.features.businessdetails.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealBusinessDetailsRepository_Factory implements Factory<RealBusinessDetailsRepository> {
  /**
   * Kept as a provider so the service is resolved only when get() builds a repository, not when
   * the factory is made.
   */
  private final Provider<BusinessDetailsService> businessDetailsServiceProvider;

  private RealBusinessDetailsRepository_Factory(
      Provider<BusinessDetailsService> businessDetailsServiceProvider) {
    this.businessDetailsServiceProvider = businessDetailsServiceProvider;
  }

  @Override
  public RealBusinessDetailsRepository get() {
    // Asks the provider again on each call, so each repository receives whatever service the
    // provider returns at that moment.
    return newInstance(businessDetailsServiceProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static RealBusinessDetailsRepository_Factory create(
      Provider<BusinessDetailsService> businessDetailsServiceProvider) {
    return new RealBusinessDetailsRepository_Factory(businessDetailsServiceProvider);
  }

  public static RealBusinessDetailsRepository newInstance(
      BusinessDetailsService businessDetailsService) {
    return new RealBusinessDetailsRepository(businessDetailsService);
  }
}
