/*
 * Dagger module with no bindings of its own that only includes BusinessDetailsModule.
 */
package net.quamera.customer.features.businessdetails.impl.di;

@dagger.Module(
    includes = BusinessDetailsModule.class
)
public final class HiltWrapper_BusinessDetailsModule {
}
