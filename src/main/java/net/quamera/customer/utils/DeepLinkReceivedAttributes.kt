/*
 * Fills a RUM attribute map for a received deep link. The link is stored only after
 * anonymizeDeepLinkQueryValues has run over it, along with its entry source. Values already under
 * these two keys are overwritten.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

internal class DeepLinkReceivedAttributes(
    private val deepLink: String,
    private val entrySource: DeepLinkUtils.EntrySource
) : (MutableMap<RumCustomAttribute, Any?>) -> Unit {

    override fun invoke(attributes: MutableMap<RumCustomAttribute, Any?>) {
        attributes[AppRumCustomAttribute.DEEPLINK_RAW] =
            DeepLinkUtils.anonymizeDeepLinkQueryValues(deepLink)
        attributes[AppRumCustomAttribute.DEEPLINK_ENTRY_SOURCE] = entrySource
    }
}
