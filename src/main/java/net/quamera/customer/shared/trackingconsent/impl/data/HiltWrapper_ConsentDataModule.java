/*
 * Empty module whose only role is pulling in ConsentDataModule's bindings.
 */
package net.quamera.customer.shared.trackingconsent.impl.data;

@dagger.Module(includes = ConsentDataModule.class)
public final class HiltWrapper_ConsentDataModule {
}
