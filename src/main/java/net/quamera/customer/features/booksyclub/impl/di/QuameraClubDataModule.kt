/*
 * Wires the Quamera Club data layer into Dagger. The three @Binds methods let callers inject the
 * repository interfaces while Dagger builds the Real classes. The companion's @Provides methods
 * turn the shared Retrofit instance into the service interfaces that those classes need. Nothing
 * here is called directly: Dagger reads the annotations when it generates code, so a missing or
 * duplicate binding fails the build.
 */
package net.quamera.customer.features.booksyclub.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubMeRepository
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository
import net.quamera.customer.features.booksyclub.impl.data.QuameraClubEnrollmentService
import net.quamera.customer.features.booksyclub.impl.data.QuameraClubMeService
import net.quamera.customer.features.booksyclub.impl.data.QuameraClubPromotionsService
import net.quamera.customer.features.booksyclub.impl.data.RealQuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.impl.data.RealQuameraClubMeRepository
import net.quamera.customer.features.booksyclub.impl.data.RealQuameraClubPromotionsRepository
import retrofit2.Retrofit

/**
 * Binds each Quamera Club repository interface to its Real implementation and provides the Retrofit
 * services those implementations depend on.
 */
@Module
internal abstract class QuameraClubDataModule {

    /**
     * There is no body because Dagger implements it, handing out the injected
     * RealQuameraClubEnrollmentRepository wherever the interface is requested.
     */
    @Binds
    abstract fun bindQuameraClubEnrollmentRepository(
        repository: RealQuameraClubEnrollmentRepository,
    ): QuameraClubEnrollmentRepository

    @Binds
    abstract fun bindQuameraClubPromotionsRepository(
        repository: RealQuameraClubPromotionsRepository,
    ): QuameraClubPromotionsRepository

    @Binds
    abstract fun bindQuameraClubMeRepository(
        repository: RealQuameraClubMeRepository,
    ): QuameraClubMeRepository

    companion object {
        @Provides
        @Singleton
        fun provideQuameraClubPromotionsService(
            retrofit: Retrofit,
        ): QuameraClubPromotionsService {
            return retrofit.create(QuameraClubPromotionsService::class.java)
        }

        @Provides
        @Singleton
        fun provideQuameraClubMeService(
            retrofit: Retrofit,
        ): QuameraClubMeService {
            return retrofit.create(QuameraClubMeService::class.java)
        }

        @Provides
        @Singleton
        fun provideQuameraClubEnrollmentService(
            retrofit: Retrofit,
        ): QuameraClubEnrollmentService {
            return retrofit.create(QuameraClubEnrollmentService::class.java)
        }
    }
}
