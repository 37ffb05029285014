/*
 * Builds CustomFormSignProcessor objects for Dagger from four providers: the sign entry data, the
 * custom forms repository, the sign UI mapper and a BasicCacheResolver. The create method only
 * stores the providers and calls none of them. Each get call reads one value from every provider
 * and passes the four values to the static newInstance, which calls the processor constructor.
 * Callers that already hold concrete values can call newInstance directly and skip the providers.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository;
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject;

public final class CustomFormSignProcessor_Factory implements Factory<CustomFormSignProcessor> {
  private final Provider<CustomFormSignEntryDataObject> entryDataProvider;

  private final Provider<CustomFormsRepository> customFormsRepositoryProvider;

  private final Provider<CustomFormSignUiMapper> uiMapperProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private CustomFormSignProcessor_Factory(
      Provider<CustomFormSignEntryDataObject> entryDataProvider,
      Provider<CustomFormsRepository> customFormsRepositoryProvider,
      Provider<CustomFormSignUiMapper> uiMapperProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.entryDataProvider = entryDataProvider;
    this.customFormsRepositoryProvider = customFormsRepositoryProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public CustomFormSignProcessor get() {
    // Providers are read in constructor-argument order. A new processor is built on every call,
    // but whether the four arguments are new or shared objects depends on the bindings behind each
    // Provider.
    return newInstance(entryDataProvider.get(), customFormsRepositoryProvider.get(), uiMapperProvider.get(), cacheResolverProvider.get());
  }

  public static CustomFormSignProcessor_Factory create(
      Provider<CustomFormSignEntryDataObject> entryDataProvider,
      Provider<CustomFormsRepository> customFormsRepositoryProvider,
      Provider<CustomFormSignUiMapper> uiMapperProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new CustomFormSignProcessor_Factory(entryDataProvider, customFormsRepositoryProvider, uiMapperProvider, cacheResolverProvider);
  }

  /**
   * The argument order must match the CustomFormSignProcessor constructor. Three of the four
   * arguments have different types, and a swap would not compile. The mapper here also takes a
   * BasicCacheResolver of its own through CustomFormSignUiMapper_Factory.
   */
  public static CustomFormSignProcessor newInstance(CustomFormSignEntryDataObject entryData,
      CustomFormsRepository customFormsRepository, CustomFormSignUiMapper uiMapper,
      BasicCacheResolver cacheResolver) {
    return new CustomFormSignProcessor(entryData, customFormsRepository, uiMapper, cacheResolver);
  }
}
