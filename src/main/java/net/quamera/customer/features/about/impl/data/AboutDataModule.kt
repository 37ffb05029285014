/*
 * Binds RealAboutRepository as the AboutRepository implementation in the ViewModel component, so
 * ViewModel dependencies can inject the interface.
 */
package net.quamera.customer.features.about.impl.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import net.quamera.customer.features.about.api.AboutRepository

@Module
@InstallIn(ViewModelComponent::class)
internal abstract class AboutDataModule {

    @Binds
    abstract fun bindAboutRepository(real: RealAboutRepository): AboutRepository
}
