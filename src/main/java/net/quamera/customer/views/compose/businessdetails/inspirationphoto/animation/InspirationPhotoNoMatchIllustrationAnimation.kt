/*
 * Holds one compile-time constant: a cycle length of 5000 milliseconds.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

object InspirationPhotoNoMatchIllustrationAnimation {
    const val CYCLE_DURATION_MS = 5000L
}
