/*
 * Holds a fixed category id, treatment id and image URL as compile-time constants for other code.
 */
package net.quamera.customer.utils

@Suppress("unused", "CanBeVal")
object SpringResetUtils {
    const val SPRING_RESET_CATEGORY_ID = 10
    const val SPRING_RESET_TREATMENT_ID = 285
    const val SPRING_RESET_STATIC_BUBBLE_IMAGE_URL = "https://static.example/static/live/icon_v2s/spring-pedicure2.png"
}
