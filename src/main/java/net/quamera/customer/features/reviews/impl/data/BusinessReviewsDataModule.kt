/*
 * Dagger module for the reviews data layer. It binds RealBusinessReviewsRepository as the
 * BusinessReviewsRepository implementation and builds BusinessReviewsService from the shared
 * Retrofit instance.
 */
package net.quamera.customer.features.reviews.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import net.quamera.customer.features.reviews.api.domain.BusinessReviewsRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
internal abstract class BusinessReviewsDataModule {

    @Binds
    abstract fun bindBusinessReviewsRepository(real: RealBusinessReviewsRepository): BusinessReviewsRepository

    companion object {

        @Provides
        fun providesBusinessReviewsService(
            retrofit: Retrofit,
        ): BusinessReviewsService {
            // The reified create() extension takes the interface type from the declared return
            // type.
            return retrofit.create()
        }
    }
}
