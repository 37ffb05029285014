/*
 * Gathers the per-module logger singletons under one object for calls like SdkLogger.Unified.d;
 * @JvmField exposes each to Java as a static field.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.logging

object SdkLogger {
    @JvmField
    val Engagement: EngagementLogger = EngagementLogger
    @JvmField
    val DataCloud: DataCloudLogger = DataCloudLogger
    @JvmField
    val Personalization: PersonalizationLogger = PersonalizationLogger
    @JvmField
    val Unified: UnifiedLogger = UnifiedLogger
    @JvmField
    val Push: PushLogger = PushLogger
    @JvmField
    val MAM: MAMLogger = MAMLogger
    @JvmField
    val IAM: IAMLogger = IAMLogger
    @JvmField
    val Inbox: InboxLogger = InboxLogger
}
