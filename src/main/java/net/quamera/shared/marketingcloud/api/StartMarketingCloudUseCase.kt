/*
 * The operator invoke lets callers start it as useCase(config) with a MarketingCloudConfig.
 */
package net.quamera.shared.marketingcloud.api

interface StartMarketingCloudUseCase {
    operator fun invoke(config: MarketingCloudConfig)
}
