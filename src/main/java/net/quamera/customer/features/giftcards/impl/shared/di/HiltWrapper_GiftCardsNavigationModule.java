/*
 * An empty module whose only role is to pull in the bindings of GiftCardsNavigationModule through
 * includes.
 */
package net.quamera.customer.features.giftcards.impl.shared.di;

@dagger.Module(
    includes = GiftCardsNavigationModule.class
)
public final class HiltWrapper_GiftCardsNavigationModule {
}
