/*
 * Gives Dagger a ListingIdGenerator whose next() returns a new random UUID string on every call.
 */
package net.quamera.customer.features.explore.impl.di

import dagger.Module
import dagger.Provides
import java.util.UUID
import net.quamera.customer.features.explore.impl.domain.ListingIdGenerator

@Module
public object ExploreModule {
    @Provides
    public fun provideListingIdGenerator(): ListingIdGenerator = ListingIdGenerator { UUID.randomUUID().toString() }
}
