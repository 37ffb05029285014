/*
 * Pairs an isGdpr flag with an isGranted flag.
 */
package net.quamera.shared.analytics.api.model

data class Consent(
    val isGdpr: Boolean,
    val isGranted: Boolean,
)
