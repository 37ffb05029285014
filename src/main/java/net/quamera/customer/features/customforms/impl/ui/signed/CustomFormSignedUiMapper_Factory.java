/*
 * Supplies CustomFormSignedUiMapper objects to Dagger. The mapper's only dependency is a
 * BasicCacheResolver. The create method keeps the provider, and each get reads it once and
 * delegates to newInstance.
 */
package net.quamera.customer.features.customforms.impl.ui.signed;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class CustomFormSignedUiMapper_Factory implements Factory<CustomFormSignedUiMapper> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private CustomFormSignedUiMapper_Factory(Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public CustomFormSignedUiMapper get() {
    // A new mapper is built on every call. Any sharing of one mapper has to come from outside this
    // factory.
    return newInstance(cacheResolverProvider.get());
  }

  public static CustomFormSignedUiMapper_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new CustomFormSignedUiMapper_Factory(cacheResolverProvider);
  }

  public static CustomFormSignedUiMapper newInstance(BasicCacheResolver cacheResolver) {
    return new CustomFormSignedUiMapper(cacheResolver);
  }
}
