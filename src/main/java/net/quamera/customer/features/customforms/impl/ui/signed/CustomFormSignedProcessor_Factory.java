/*
 * Builds CustomFormSignedProcessor objects for Dagger from three providers: the signed entry data,
 * the custom forms repository and the signed UI mapper. Unlike CustomFormSignProcessor_Factory,
 * this factory passes no BasicCacheResolver to the processor; only the mapper receives one. The
 * create method stores the providers without calling them. Each get reads all three and delegates
 * to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository;
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignedEntryDataObject;

public final class CustomFormSignedProcessor_Factory implements Factory<CustomFormSignedProcessor> {
  private final Provider<CustomFormSignedEntryDataObject> entryDataProvider;

  private final Provider<CustomFormsRepository> customFormsRepositoryProvider;

  private final Provider<CustomFormSignedUiMapper> uiMapperProvider;

  private CustomFormSignedProcessor_Factory(
      Provider<CustomFormSignedEntryDataObject> entryDataProvider,
      Provider<CustomFormsRepository> customFormsRepositoryProvider,
      Provider<CustomFormSignedUiMapper> uiMapperProvider) {
    this.entryDataProvider = entryDataProvider;
    this.customFormsRepositoryProvider = customFormsRepositoryProvider;
    this.uiMapperProvider = uiMapperProvider;
  }

  @Override
  public CustomFormSignedProcessor get() {
    // Providers are read in constructor-argument order, and a new processor is built on every
    // call. Whether the arguments themselves are new objects depends on each provider's binding.
    return newInstance(entryDataProvider.get(), customFormsRepositoryProvider.get(), uiMapperProvider.get());
  }

  public static CustomFormSignedProcessor_Factory create(
      Provider<CustomFormSignedEntryDataObject> entryDataProvider,
      Provider<CustomFormsRepository> customFormsRepositoryProvider,
      Provider<CustomFormSignedUiMapper> uiMapperProvider) {
    return new CustomFormSignedProcessor_Factory(entryDataProvider, customFormsRepositoryProvider, uiMapperProvider);
  }

  /**
   * Callers holding concrete values can build a processor here without providers. The argument
   * order must match the CustomFormSignedProcessor constructor.
   */
  public static CustomFormSignedProcessor newInstance(CustomFormSignedEntryDataObject entryData,
      CustomFormsRepository customFormsRepository, CustomFormSignedUiMapper uiMapper) {
    return new CustomFormSignedProcessor(entryData, customFormsRepository, uiMapper);
  }
}
