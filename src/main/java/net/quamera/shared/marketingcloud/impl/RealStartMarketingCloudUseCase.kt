/*
 * Registers the config with the startup coordinator at once, then calls its startIfNeeded on the
 * application scope in a coroutine. The caller gets control back without waiting for the SDK to
 * start.
 */
package net.quamera.shared.marketingcloud.impl

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.quamera.shared.marketingcloud.api.MarketingCloudConfig
import net.quamera.shared.marketingcloud.api.StartMarketingCloudUseCase
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkStartupCoordinator

internal class RealStartMarketingCloudUseCase @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val startupCoordinator: MarketingCloudSdkStartupCoordinator,
) : StartMarketingCloudUseCase {

    override fun invoke(config: MarketingCloudConfig) {
        // Registration runs before launch, so the coordinator holds the config before
        // startIfNeeded runs.
        startupCoordinator.registerConfig(config)
        applicationScope.launch {
            startupCoordinator.startIfNeeded(config)
        }
    }
}
