/*
 * Supplies the ListingIdGenerator from ExploreModule's single instance as a Dagger factory. create
 * always returns one shared factory, and both get and the static provideListingIdGenerator go
 * through the same module call.
 */
package net.quamera.customer.features.explore.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.customer.features.explore.impl.domain.ListingIdGenerator;

public final class ExploreModule_ProvideListingIdGeneratorFactory implements Factory<ListingIdGenerator> {
  @Override
  public ListingIdGenerator get() {
    return provideListingIdGenerator();
  }

  public static ExploreModule_ProvideListingIdGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListingIdGenerator provideListingIdGenerator() {
    // checkNotNullFromProvides throws if the module returns null, so a missing generator fails
    // here rather than later, where it is used.
    return Preconditions.checkNotNullFromProvides(ExploreModule.INSTANCE.provideListingIdGenerator());
  }

  private static final class InstanceHolder {
    static final ExploreModule_ProvideListingIdGeneratorFactory INSTANCE = new ExploreModule_ProvideListingIdGeneratorFactory();
  }
}
