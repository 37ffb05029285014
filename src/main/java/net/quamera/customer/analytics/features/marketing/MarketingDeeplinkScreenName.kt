/*
 * Exposes one Firebase screen name, MarketingDeeplink, for marketing deeplinks by implementing
 * FirebaseScreenNameContainer's screenName property.
 */
package net.quamera.customer.analytics.features.marketing

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class MarketingDeeplinkScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {
    MARKETING_DEEPLINK(FirebaseScreenName.MarketingDeeplink)
}
