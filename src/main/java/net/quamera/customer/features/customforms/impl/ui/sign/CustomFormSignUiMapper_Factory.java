/*
 * Supplies CustomFormSignUiMapper objects to Dagger. The mapper's only dependency is a
 * BasicCacheResolver. The create method keeps the provider, and each get reads it once and
 * delegates to newInstance.
 */
package net.quamera.customer.features.customforms.impl.ui.sign;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class CustomFormSignUiMapper_Factory implements Factory<CustomFormSignUiMapper> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private CustomFormSignUiMapper_Factory(Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public CustomFormSignUiMapper get() {
    // A new mapper is built on every call. Any sharing of one mapper must come from outside this
    // factory.
    return newInstance(cacheResolverProvider.get());
  }

  public static CustomFormSignUiMapper_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new CustomFormSignUiMapper_Factory(cacheResolverProvider);
  }

  public static CustomFormSignUiMapper newInstance(BasicCacheResolver cacheResolver) {
    return new CustomFormSignUiMapper(cacheResolver);
  }
}
