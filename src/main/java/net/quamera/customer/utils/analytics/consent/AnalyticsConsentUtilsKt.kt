/*
 * Maps SDK service consents to AnalyticsServiceConsent using their template id and status, and a
 * null list becomes an empty list.
 */
@file:JvmName("AnalyticsConsentUtilsKt")

package net.quamera.customer.utils.analytics.consent

import com.usercentrics.sdk.UsercentricsServiceConsent

fun List<UsercentricsServiceConsent>?.toServiceConsent(): List<AnalyticsServiceConsent> =
    this?.map { it.toServiceConsent() } ?: emptyList()

fun UsercentricsServiceConsent.toServiceConsent() = AnalyticsServiceConsent(
    id = templateId,
    hasConsent = status,
)
