package net.quamera.customer.shared.clarity.impl.data

import dagger.Binds
import dagger.Module

import net.quamera.shared.clarity.impl.data.ClarityDataSource

/** App-side Dagger wiring for the `clarity` core library. */
@Module
abstract class ClarityDataModule {

    /**
     * The clarity library gets its data source from the app's flag-based implementation.
     */
    @Binds
    abstract fun bindClarityDataSource(real: RealClarityDataSource): ClarityDataSource
}
