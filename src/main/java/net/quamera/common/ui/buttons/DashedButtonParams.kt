/*
 * Data for a dashed button: label, circle or rectangle shape, optional drawable image and click
 * handler.
 */
package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes

data class DashedButtonParams(
    val text: String,
    val shape: Shape,
    @DrawableRes val imageId: Int? = null,
    val onClick: () -> Unit,
) {
    enum class Shape {
        CIRCLE,
        RECTANGLE,
    }

    companion object
}
