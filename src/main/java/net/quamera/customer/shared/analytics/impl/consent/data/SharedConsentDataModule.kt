/*
 * Tells Dagger to supply RealConsentDataSource wherever a ConsentDataSource is injected, so
 * callers depend only on the interface.
 */
package net.quamera.customer.shared.analytics.impl.consent.data

import dagger.Binds
import dagger.Module

import net.quamera.shared.analytics.impl.consent.data.ConsentDataSource

@Module
abstract class SharedConsentDataModule {
    @Binds
    abstract fun bindConsentDataSource(real: RealConsentDataSource): ConsentDataSource
}
