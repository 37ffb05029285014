/*
 * Dagger wiring for the appointments data layer: requests for AppointmentsRepository get
 * RealAppointmentsRepository, and the AppointmentsService it needs is built once from the shared
 * Retrofit instance.
 */
package net.quamera.customer.appointment.impl.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.customer.appointment.api.domain.AppointmentsRepository
import retrofit2.Retrofit

@Module
internal abstract class AppointmentDataModule {

    @Binds
    public abstract fun bindAppointmentsRepository(repository: RealAppointmentsRepository): AppointmentsRepository

    public companion object {

        @Provides
        @Singleton
        public fun provideAppointmentsService(retrofit: Retrofit): AppointmentsService =
            retrofit.create(AppointmentsService::class.java)
    }
}
