/*
 * Registers the payment-options data layer with Dagger. The use case and repository interfaces are
 * bound to their Real implementations, and the service is built from the shared Retrofit instance.
 * Code that depends on this layer therefore injects only the interfaces.
 */
package net.quamera.customer.features.paymentoptions.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.paymentoptions.api.domain.FetchPaymentOptionsUseCase
import net.quamera.customer.features.paymentoptions.impl.domain.PaymentOptionsRepository
import net.quamera.customer.features.paymentoptions.impl.domain.RealFetchPaymentOptionsUseCase
import retrofit2.Retrofit

@Module
internal abstract class PaymentOptionsDataModule {

    @Binds
    abstract fun bindFetchPaymentOptionsUseCase(
        real: RealFetchPaymentOptionsUseCase,
    ): FetchPaymentOptionsUseCase

    @Binds
    abstract fun bindPaymentOptionsRepository(
        real: RealPaymentOptionsRepository,
    ): PaymentOptionsRepository

    companion object {

        /**
         * Marked Singleton so that Retrofit builds the service proxy once per component and reuses
         * it.
         */
        @Provides
        @Singleton
        fun providePaymentOptionsService(retrofit: Retrofit): PaymentOptionsService =
            retrofit.create(PaymentOptionsService::class.java)
    }
}
