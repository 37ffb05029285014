/*
 * Callback that stores the given initial-referrer string in the captured attribute map under the
 * deep-link initial-referrer key, replacing any earlier value.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

private class PutInitialReferrer(private val buildMap: MutableMap<RumCustomAttribute, Any?>) :
    (String) -> Unit {

    override fun invoke(initialReferrer: String) {
        buildMap[AppRumCustomAttribute.DEEPLINK_TRAFFIC_DATA_INITIAL_REFERRER] = initialReferrer
    }
}
