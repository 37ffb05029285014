/*
 * Empty Dagger module whose includes entry brings in MarketingCloudModule's bindings.
 */
package net.quamera.shared.marketingcloud.impl.di;

import dagger.Module;

@Module(
    includes = MarketingCloudModule.class
)
public final class HiltWrapper_MarketingCloudModule {
}
