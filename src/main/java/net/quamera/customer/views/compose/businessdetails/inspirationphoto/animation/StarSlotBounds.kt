/*
 * Holds four Float bounds with no order check; private to this file.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

private data class StarSlotBounds(
    val start: Float,
    val fadeInEnd: Float,
    val fadeOutStart: Float,
    val end: Float,
)
