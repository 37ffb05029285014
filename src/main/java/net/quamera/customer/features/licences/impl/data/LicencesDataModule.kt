/*
 * Dagger module for the licences data layer: it binds the LicencesRepository interface to
 * RealLicencesRepository and builds a LicencesDataSource from the resources of the application
 * context rather than any activity.
 */
package net.quamera.customer.features.licences.impl.data

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import net.quamera.customer.features.licences.impl.domain.LicencesRepository

@Module
internal abstract class LicencesDataModule {

    @Binds
    abstract fun bindLicencesRepository(real: RealLicencesRepository): LicencesRepository

    companion object {
        @Provides
        fun provideLicencesDataSource(@ApplicationContext context: Context): LicencesDataSource =
            LicencesDataSource(context.resources)
    }
}
