/*
 * Binds MarketingCloudPushClient to RealMarketingCloudPushClient as a singleton, in a module
 * separate from MarketingCloudModule, so the binding exists only where this module is installed.
 */
package net.quamera.shared.marketingcloud.impl.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.MarketingCloudPushClient
import net.quamera.shared.marketingcloud.impl.RealMarketingCloudPushClient

@Module
internal abstract class MarketingCloudPushModule {
    @Binds
    @Singleton
    abstract fun bindMarketingCloudPushClient(
        real: RealMarketingCloudPushClient,
    ): MarketingCloudPushClient
}
