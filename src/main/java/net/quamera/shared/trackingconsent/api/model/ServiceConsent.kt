package net.quamera.shared.trackingconsent.api.model

/**
 * One grant or denial for one service.
 */
data class ServiceConsent(
    val service: ConsentService,
    val isGranted: Boolean,
)
