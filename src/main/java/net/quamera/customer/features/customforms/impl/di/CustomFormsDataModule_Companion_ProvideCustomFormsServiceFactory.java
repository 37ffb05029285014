/*
 * Supplies the CustomFormsService binding: get() fetches a Retrofit from the held provider and
 * delegates to CustomFormsDataModule.Companion.provideCustomFormsService, which builds the service
 * from it.
 */
package net.quamera.customer.features.customforms.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.data.CustomFormsService;

import retrofit2.Retrofit;

public final class CustomFormsDataModule_Companion_ProvideCustomFormsServiceFactory implements Factory<CustomFormsService> {
  private final Provider<Retrofit> retrofitProvider;

  private CustomFormsDataModule_Companion_ProvideCustomFormsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomFormsService get() {
    return provideCustomFormsService(retrofitProvider.get());
  }

  public static CustomFormsDataModule_Companion_ProvideCustomFormsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CustomFormsDataModule_Companion_ProvideCustomFormsServiceFactory(retrofitProvider);
  }

  public static CustomFormsService provideCustomFormsService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null service fails here instead of surfacing later at a call site.
    return Preconditions.checkNotNullFromProvides(CustomFormsDataModule.Companion.provideCustomFormsService(retrofit));
  }
}
