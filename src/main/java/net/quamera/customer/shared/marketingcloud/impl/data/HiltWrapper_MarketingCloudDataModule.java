package net.quamera.customer.shared.marketingcloud.impl.data;

/** @noinspection all*/
@dagger.Module(includes = {MarketingCloudDataModule.class})
public final class HiltWrapper_MarketingCloudDataModule {
}
