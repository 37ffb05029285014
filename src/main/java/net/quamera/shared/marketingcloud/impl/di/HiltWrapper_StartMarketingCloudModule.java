/*
 * Empty Dagger module whose includes entry brings in StartMarketingCloudModule's bindings.
 */
package net.quamera.shared.marketingcloud.impl.di;

import dagger.Module;

@Module(
    includes = StartMarketingCloudModule.class
)
public final class HiltWrapper_StartMarketingCloudModule {
}
