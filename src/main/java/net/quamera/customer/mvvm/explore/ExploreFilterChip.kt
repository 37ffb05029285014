/*
 * Links each filter chip to one boolean flag of ExploreSearchParams, so callers can read or flip
 * that flag in place.
 */
package net.quamera.customer.mvvm.explore

import net.quamera.customer.data.ExploreSearchParams

enum class ExploreFilterChip {
    GiftCards,
    QuameraPay,
    Klarna,
    SpecialOffers,
    Traveling,
    Online;

    /**
     * Because this when is an expression, it must cover every constant, so a new chip will not
     * compile until it is mapped here.
     */
    fun isSelected(params: ExploreSearchParams): Boolean = when (this) {
        GiftCards -> params.acceptQuameraGiftCards
        QuameraPay -> params.acceptQuameraPay
        Klarna -> params.acceptKlarna
        SpecialOffers -> params.hasSpecialOffers
        Traveling -> params.hasTravelingServices
        Online -> params.hasOnlineServices
    }

    /**
     * Flips the flag on the given object itself, so all holders of it see the change; a second
     * call restores it.
     */
    fun toggle(params: ExploreSearchParams) {
        when (this) {
            GiftCards -> params.acceptQuameraGiftCards = !params.acceptQuameraGiftCards
            QuameraPay -> params.acceptQuameraPay = !params.acceptQuameraPay
            Klarna -> params.acceptKlarna = !params.acceptKlarna
            SpecialOffers -> params.hasSpecialOffers = !params.hasSpecialOffers
            Traveling -> params.hasTravelingServices = !params.hasTravelingServices
            Online -> params.hasOnlineServices = !params.hasOnlineServices
        }
    }
}
