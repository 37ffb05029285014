package net.quamera.shared.marketingcloud.iterable.di;

// Hilt wrapper for MarketingInAppIterableModule.
@dagger.Module(
    includes = {
        MarketingInAppIterableModule.class
    }
)
public final class HiltWrapper_MarketingInAppIterableModule {
}
