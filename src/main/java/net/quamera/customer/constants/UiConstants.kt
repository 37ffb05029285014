/*
 * Holds numeric constants whose Float, Long and Int types come from their literals.
 */
package net.quamera.customer.constants

object UiConstants {

    const val DEFAULT_MAP_ZOOM_LEVEL = 15f
    const val HINT_REQUEST_DELAY = 500L
    const val REVIEW_MAX_PHOTOS_NUMBER = 6
}
