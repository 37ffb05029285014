/*
 * Hilt module, installed in the singleton component, that supplies RealConsentDataSource wherever
 * a ConsentDataSource is injected.
 */
package net.quamera.customer.shared.analytics.impl.consent.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.quamera.shared.analytics.impl.consent.data.ConsentDataSource

@Module
@InstallIn(SingletonComponent::class)
abstract class ConsentDataModule {
  @Binds
  abstract fun bindConsentDataSource(
    real: RealConsentDataSource
  ): ConsentDataSource
}
