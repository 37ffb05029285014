/*
 * Supplies the PopUpNotificationService binding by pulling a Retrofit from the held provider on
 * each get() and passing it to CustomFormsDataModule.Companion.providePopUpNotificationService.
 */
package net.quamera.customer.features.customforms.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.data.PopUpNotificationService;

import retrofit2.Retrofit;

public final class CustomFormsDataModule_Companion_ProvidePopUpNotificationServiceFactory implements Factory<PopUpNotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  private CustomFormsDataModule_Companion_ProvidePopUpNotificationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PopUpNotificationService get() {
    return providePopUpNotificationService(retrofitProvider.get());
  }

  /**
   * This is the only way to obtain this factory, since the constructor is private; the Retrofit
   * provider is stored, not resolved, until get() is called.
   */
  public static CustomFormsDataModule_Companion_ProvidePopUpNotificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CustomFormsDataModule_Companion_ProvidePopUpNotificationServiceFactory(retrofitProvider);
  }

  public static PopUpNotificationService providePopUpNotificationService(Retrofit retrofit) {
    // A null return from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CustomFormsDataModule.Companion.providePopUpNotificationService(retrofit));
  }
}
