/*
 * Empty Dagger module whose includes entry brings in MarketingCloudPushModule's bindings.
 */
package net.quamera.shared.marketingcloud.impl.di;

import dagger.Module;

@Module(
    includes = MarketingCloudPushModule.class
)
public final class HiltWrapper_MarketingCloudPushModule {
}
