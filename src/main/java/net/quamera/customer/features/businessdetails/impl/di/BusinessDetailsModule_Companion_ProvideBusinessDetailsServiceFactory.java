/*
 * Dagger factory for a BusinessDetailsService. get() takes a Retrofit instance from its provider
 * and passes it to the companion provider method in BusinessDetailsModule. The result is checked
 * for null before it is returned.
 */
package net.quamera.customer.features.businessdetails.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.businessdetails.impl.data.BusinessDetailsService;

import retrofit2.Retrofit;

public final class BusinessDetailsModule_Companion_ProvideBusinessDetailsServiceFactory implements Factory<BusinessDetailsService> {
  private final Provider<Retrofit> retrofitProvider;

  private BusinessDetailsModule_Companion_ProvideBusinessDetailsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusinessDetailsService get() {
    // Retrofit is resolved only when a service is requested, not when the factory is created.
    return provideBusinessDetailsService(retrofitProvider.get());
  }

  public static BusinessDetailsModule_Companion_ProvideBusinessDetailsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BusinessDetailsModule_Companion_ProvideBusinessDetailsServiceFactory(retrofitProvider);
  }

  public static BusinessDetailsService provideBusinessDetailsService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this factory never receive a null service.
    return Preconditions.checkNotNullFromProvides(BusinessDetailsModule.Companion.provideBusinessDetailsService(retrofit));
  }
}
