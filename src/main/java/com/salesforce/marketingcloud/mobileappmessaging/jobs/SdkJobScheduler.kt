/*
 * Declares the calls other code uses to queue SDK jobs; six of the eight return a JobIdentifier,
 * and every map parameter defaults to an empty map.
 */
package com.salesforce.marketingcloud.mobileappmessaging.jobs

import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobIdentifier

interface SdkJobScheduler {
    fun scheduleRegistration(registrationData: Map<String, Any?> = emptyMap()): JobIdentifier

    fun scheduleGetAppConfig(): JobIdentifier

    fun scheduleGetMessages(extras: Map<String, Any?> = emptyMap()): JobIdentifier

    fun scheduleEngagement(engagementData: Map<String, Any?> = emptyMap()): JobIdentifier

    /**
     * Returns no identifier; leaving out the flag requests a manual flush.
     */
    fun scheduleAllEngagementEvents(isManualFlush: Boolean = true)

    fun scheduleBilling(billingData: Map<String, Any?> = emptyMap()): JobIdentifier

    fun scheduleCustomEvent(
        customEventData: MutableMap<String, Any?> = mutableMapOf(),
        immediate: Boolean = false
    ): JobIdentifier

    fun scheduleInbox(data: Map<String, Any?> = emptyMap()): Boolean
}
