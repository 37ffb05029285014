/*
 * Lists where a gift card flow can be entered from, each entry exposing its FirebaseEventSource
 * through the FirebaseEventSourceContainer contract.
 */
package net.quamera.customer.analytics.features.giftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

enum class GiftCardEventSource(
    override val source: FirebaseEventSource,
) : FirebaseEventSourceContainer {
    PROFILE(FirebaseEventSource.Profile),
    GC_BUY(FirebaseEventSource.GcBuy),
    DEEPLINK(FirebaseEventSource.Deeplink)
}
