/*
 * Carries the preformatted countdown label and ring fill fraction that BlikTimer draws.
 */
package net.quamera.customer.views.compose.payments

data class BlikTimerParams(
    val secondsLeft: String,
    val progress: Float
)
