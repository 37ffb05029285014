/*
 * Dagger module that only includes SessionDataModule and adds no bindings of its own.
 */
package net.quamera.customer.session.impl.data;

import dagger.Module;

@Module(
    includes = {
        SessionDataModule.class
    }
)
public final class HiltWrapper_SessionDataModule {
}
