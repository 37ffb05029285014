package net.quamera.shared.marketingcloud.iterable

/**
 * Entry point giving the host app access to the [MarketingInAppIterableIntegration],
 * e.g. to create the handler passed to Iterable's `setInAppHandler`.
 */
public interface MarketingInAppIterableEntryPoint {
    public fun marketingInAppIterableIntegration(): MarketingInAppIterableIntegration
}
