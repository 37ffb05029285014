/*
 * Hilt module that binds RealConsentDataSource as the app-wide ConsentDataSource, so it is
 * injected wherever that interface is requested.
 */
package net.quamera.customer.shared.trackingconsent.impl.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.quamera.shared.trackingconsent.api.ConsentDataSource

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ConsentDataModule {

  @Binds
  abstract fun bindConsentDataSource(real: RealConsentDataSource): ConsentDataSource
}
