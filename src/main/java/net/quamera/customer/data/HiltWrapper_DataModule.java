/*
 * Empty Dagger module whose only role is to include DataModule.
 */
package net.quamera.customer.data;

import dagger.Module;

@Module(
    includes = {
        DataModule.class
    }
)
public final class HiltWrapper_DataModule {
}
