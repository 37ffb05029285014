/*
 * Pairs one ConsentService with whether consent for it is granted.
 */
package net.quamera.shared.analytics.api.consent.model

data class ServiceConsent(
    val service: ConsentService,
    val isGranted: Boolean,
)
