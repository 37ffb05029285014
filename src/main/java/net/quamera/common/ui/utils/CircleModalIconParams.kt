/*
 * Pairs what a circular modal icon shows, either a drawable or text, with one of eight Type
 * values, and every part is Serializable.
 */
package net.quamera.common.ui.utils

import androidx.annotation.DrawableRes
import java.io.Serializable

data class CircleModalIconParams(
    val content: Content,
    val type: Type,
): Serializable {

    /**
     * Not sealed, so Content kinds other than Icon and Text may exist.
     */
    interface Content : Serializable {
        data class Icon(@param:DrawableRes val iconId: Int) : Content
        data class Text(val text: String) : Content
    }

    enum class Type {
        Info,
        Positive,
        Warning,
        Negative,
        Violet,
        Sea,
        GradientPurple,
        QuameraPay,
    }

    companion object
}
