/*
 * Dagger module that declares no bindings and includes SharedConsentDataModule.
 */
package net.quamera.customer.shared.analytics.impl.consent.data;

@dagger.Module(
    includes = SharedConsentDataModule.class
)
public final class HiltWrapper_SharedConsentDataModule {
}
