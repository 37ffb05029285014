/*
 * Builds CustomFormsPager instances for Dagger: get() pulls a CustomFormsRepository from the held
 * provider on each call and passes it to newInstance, so every call yields a fresh pager rather
 * than a shared one.
 */
package net.quamera.customer.features.customforms.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository;

public final class CustomFormsPager_Factory implements Factory<CustomFormsPager> {
  /**
   * Resolved lazily; its get() runs only when this factory's get() runs.
   */
  private final Provider<CustomFormsRepository> customFormsRepositoryProvider;

  private CustomFormsPager_Factory(Provider<CustomFormsRepository> customFormsRepositoryProvider) {
    this.customFormsRepositoryProvider = customFormsRepositoryProvider;
  }

  @Override
  public CustomFormsPager get() {
    return newInstance(customFormsRepositoryProvider.get());
  }

  public static CustomFormsPager_Factory create(
      Provider<CustomFormsRepository> customFormsRepositoryProvider) {
    return new CustomFormsPager_Factory(customFormsRepositoryProvider);
  }

  public static CustomFormsPager newInstance(CustomFormsRepository customFormsRepository) {
    return new CustomFormsPager(customFormsRepository);
  }
}
