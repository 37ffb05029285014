/*
 * Converts Usercentrics service consents into the app's ServiceConsent model: each consent's
 * templateId is matched against fixed template IDs to choose a ConsentService, and its status
 * becomes isGranted.
 */
package net.quamera.shared.analytics.impl.consent.model

import com.usercentrics.sdk.UsercentricsServiceConsent
import net.quamera.shared.analytics.api.consent.model.ConsentService
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

/**
 * A null list yields an empty list, not null, so callers can pass response?.consents straight in;
 * a non-null list keeps its order and size.
 */
fun List<UsercentricsServiceConsent>?.toServiceConsent(): List<ServiceConsent> {
    return this?.map(UsercentricsServiceConsent::toServiceConsent)
        ?: emptyList()
}

/**
 * Any templateId outside the seven constants maps to ConsentService.UNKNOWN, so every input
 * consent still produces exactly one entry.
 */
fun UsercentricsServiceConsent.toServiceConsent(): ServiceConsent =
    ServiceConsent(
        service = when(this.templateId) {
            DATADOG_TEMPLATE_ID -> ConsentService.DATADOG
            FACEBOOK_TEMPLATE_ID -> ConsentService.FACEBOOK
            FIREBASE_TEMPLATE_ID -> ConsentService.FIREBASE
            TALSANO_TEMPLATE_ID -> ConsentService.TALSANO
            SEGMENT_TEMPLATE_ID -> ConsentService.SEGMENT
            BRANCH_TEMPLATE_ID -> ConsentService.BRANCH
            APPSFLYER_TEMPLATE_ID -> ConsentService.APPSFLYER
            else -> ConsentService.UNKNOWN
        },
        isGranted = this.status
    )

/**
 * The IDs are compared by exact string equality; a mismatch in one character sends that service to
 * UNKNOWN.
 */
private const val FACEBOOK_TEMPLATE_ID = "ocv9HNX_g"

private const val DATADOG_TEMPLATE_ID = "P7XVa18qr"

private const val FIREBASE_TEMPLATE_ID = "42vRvlulK96R-F"

private const val TALSANO_TEMPLATE_ID = "ew4r1ItPrs7C0j"

private const val SEGMENT_TEMPLATE_ID = "O97xcRJFR"

private const val BRANCH_TEMPLATE_ID = "Me_LwKiEK"

private const val APPSFLYER_TEMPLATE_ID = "Gx9iMF__f"
