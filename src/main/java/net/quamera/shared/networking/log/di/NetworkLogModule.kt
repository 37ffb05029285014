/*
 * Binds the NetworkLogRepository interface to RealNetworkLogRepository, so any injection of the
 * interface receives that implementation.
 */
package net.quamera.shared.networking.log.di

import dagger.Binds
import dagger.Module
import net.quamera.shared.networking.log.NetworkLogRepository
import net.quamera.shared.networking.log.RealNetworkLogRepository

@Module
internal abstract class NetworkLogModule {

    @Binds
    abstract fun bindNetworkLogRepository(
        real: RealNetworkLogRepository
    ): NetworkLogRepository
}
