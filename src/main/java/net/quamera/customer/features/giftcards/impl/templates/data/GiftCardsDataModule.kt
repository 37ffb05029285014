/*
 * Wires the gift cards data layer into Dagger: GiftCardsRepository resolves to
 * RealGiftCardsRepository, whose GiftCardsService is generated by Retrofit.
 */
package net.quamera.customer.features.giftcards.impl.templates.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.giftcards.api.domain.GiftCardsRepository
import retrofit2.Retrofit

/**
 * Dagger2 module containing gift cards API bindings.
 */
@Module
internal abstract class GiftCardsDataModule {

    @Binds
    abstract fun bindGiftCardsRepository(
        repository: RealGiftCardsRepository,
    ): GiftCardsRepository

    companion object {

        @Provides
        @Singleton
        fun provideGiftCardsService(retrofit: Retrofit): GiftCardsService {
            // Retrofit builds the service from its annotated interface; @Singleton keeps one
            // instance per component.
            return retrofit.create(GiftCardsService::class.java)
        }
    }
}
