/*
 * Writes a deep-link handling result into an attribute map. The result's value is always stored. A
 * Failure also stores its reason's value, while any other result leaves an existing failure-reason
 * entry untouched.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.utils.datadog.AppRumCustomAttribute

private class ReportDeepLinkHandledAttributes(
    private val result: DeepLinkUtils.DeeplinkHandledResult
) : (MutableMap<RumCustomAttribute, Any?>) -> Unit {

    override fun invoke(attributes: MutableMap<RumCustomAttribute, Any?>) {
        attributes[AppRumCustomAttribute.DEEPLINK_HANDLED_RESULT] = result.value
        if (result is DeepLinkUtils.DeeplinkHandledResult.Failure) {
            attributes[AppRumCustomAttribute.DEEPLINK_HANDLED_FAILURE_REASON] =
                result.reason.value
        }
    }
}
