/*
 * Callback that stores the given referrer string in the captured attribute map under the deep-link
 * referrer key, overwriting any earlier entry.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

private class PutReferrer(private val buildMap: MutableMap<RumCustomAttribute, Any?>) :
    (String) -> Unit {

    override fun invoke(referrer: String) {
        buildMap[AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_REFERRER] = referrer
    }
}
