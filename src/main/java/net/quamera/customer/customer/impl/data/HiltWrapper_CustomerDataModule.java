/*
 * Empty Dagger module whose only role is to include CustomerDataModule.
 */
package net.quamera.customer.customer.impl.data;

import dagger.Module;

@Module(
    includes = {
        CustomerDataModule.class
    }
)
public final class HiltWrapper_CustomerDataModule {
}
