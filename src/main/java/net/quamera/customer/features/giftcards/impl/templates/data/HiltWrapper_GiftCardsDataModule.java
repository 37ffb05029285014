/*
 * Pulls GiftCardsDataModule's bindings into the Dagger graph through this empty including module.
 */
package net.quamera.customer.features.giftcards.impl.templates.data;

@dagger.Module(
    includes = GiftCardsDataModule.class
)
public final class HiltWrapper_GiftCardsDataModule {
}
