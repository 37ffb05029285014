package net.quamera.customer.features.packages.impl.data;

/**
 * The body is empty; its only role is to include PackagesDataModule in the graph.
 */
@dagger.Module(
    includes = PackagesDataModule.class
)
public final class HiltWrapper_PackagesDataModule {
}
