/*
 * Dagger module with no bindings of its own that only includes BusinessDetailsDataModule.
 */
package net.quamera.customer.features.businessdetails.impl.data;

@dagger.Module(
    includes = BusinessDetailsDataModule.class
)
public final class HiltWrapper_BusinessDetailsDataModule {
}
