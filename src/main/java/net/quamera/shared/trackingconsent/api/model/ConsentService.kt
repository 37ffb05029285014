package net.quamera.shared.trackingconsent.api.model

/**
 * Services whose tracking needs the user's consent.
 */
enum class ConsentService {
    APPSFLYER,
    BRANCH,
    DATADOG,
    FACEBOOK,
    FIREBASE,
    MARKETING_CLOUD,
    SEGMENT,
    TALSANO,
    UNKNOWN,
}
