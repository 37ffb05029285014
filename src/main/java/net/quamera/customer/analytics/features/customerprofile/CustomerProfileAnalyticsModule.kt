/*
 * Dagger module that makes injecting CustomerProfileAnalytics yield RealCustomerProfileAnalytics.
 */
package net.quamera.customer.analytics.features.customerprofile

import dagger.Binds
import dagger.Module

@Module
abstract class CustomerProfileAnalyticsModule {

    @Binds
    abstract fun bindCustomerProfileAnalytics(
        impl: RealCustomerProfileAnalytics,
    ): CustomerProfileAnalytics
}
