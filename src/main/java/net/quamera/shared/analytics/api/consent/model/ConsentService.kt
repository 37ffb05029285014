/*
 * Lists the services a consent choice can name, plus an UNKNOWN entry.
 */
package net.quamera.shared.analytics.api.consent.model

enum class ConsentService {
    APPSFLYER,
    BRANCH,
    DATADOG,
    FACEBOOK,
    FIREBASE,
    SEGMENT,
    TALSANO,
    UNKNOWN,
}
