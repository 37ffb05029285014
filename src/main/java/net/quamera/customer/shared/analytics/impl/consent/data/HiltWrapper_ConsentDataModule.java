/*
 * Dagger module that only includes ConsentDataModule and contributes no bindings itself.
 */
package net.quamera.customer.shared.analytics.impl.consent.data;

import dagger.Module;

@Module(
    includes = {
        ConsentDataModule.class
    }
)
public final class HiltWrapper_ConsentDataModule {
}
