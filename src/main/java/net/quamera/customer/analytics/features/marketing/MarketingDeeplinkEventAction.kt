/*
 * Exposes one Firebase event action, DEEPLINK_OPENED, for marketing deeplinks by implementing
 * FirebaseEventActionContainer's action property.
 */
package net.quamera.customer.analytics.features.marketing

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class MarketingDeeplinkEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    DEEPLINK_OPENED(FirebaseEventAction.DEEPLINK_OPENED)
}
