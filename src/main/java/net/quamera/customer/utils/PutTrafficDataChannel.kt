/*
 * Callback that stores the given channel string in the captured attribute map under the deep-link
 * traffic-channel key, overwriting any earlier entry.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

private class PutTrafficDataChannel(private val buildMap: MutableMap<RumCustomAttribute, Any?>) :
    (String) -> Unit {

    override fun invoke(channel: String) {
        buildMap[AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_CHANNEL] = channel
    }
}
