/*
 * Defines the analyzing step's minimum duration, six seconds, as a kotlin.time Duration.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal object InspirationPhotoAnalyzingTiming {
    val MINIMUM_DURATION: Duration = 6.seconds
}
