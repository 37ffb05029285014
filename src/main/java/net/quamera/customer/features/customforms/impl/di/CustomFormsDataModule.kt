/*
 * Dagger module that wires the custom forms data layer: the two domain repository interfaces are
 * bound to their real implementations, and the two Retrofit service interfaces are built from the
 * injected Retrofit instance. The services are singleton-scoped, so the repositories that inject
 * them share one service per component.
 */
package net.quamera.customer.features.customforms.impl.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.features.customforms.impl.data.CustomFormsService
import net.quamera.customer.features.customforms.impl.data.PopUpNotificationService
import net.quamera.customer.features.customforms.impl.data.RealCustomFormPopUpNotificationRepository
import net.quamera.customer.features.customforms.impl.data.RealCustomFormsRepository
import net.quamera.customer.features.customforms.impl.domain.CustomFormPopUpNotificationRepository
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
internal abstract class CustomFormsDataModule {

    @Binds
    abstract fun bindCustomFormsRepository(repository: RealCustomFormsRepository): CustomFormsRepository

    @Binds
    abstract fun bindCustomFormPopUpNotificationRepository(
        repository: RealCustomFormPopUpNotificationRepository,
    ): CustomFormPopUpNotificationRepository

    companion object {
        @Provides
        @Singleton
        fun provideCustomFormsService(retrofit: Retrofit): CustomFormsService {
            // The reified create() extension takes the service interface from the declared return
            // type.
            return retrofit.create()
        }

        @Provides
        @Singleton
        fun providePopUpNotificationService(retrofit: Retrofit): PopUpNotificationService {
            return retrofit.create()
        }
    }
}
