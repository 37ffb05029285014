/*
 * Describes how one stamp looks, as a colour scheme plus either a number or a drawable. The create
 * function derives that look from a stamp's position and its collected and expired flags. The
 * outer class and the Content subclasses all implement Serializable.
 */
package net.quamera.customer.views.compose.loyaltycards

import androidx.annotation.DrawableRes

import java.io.Serializable

import net.quamera.customer.R

data class StampParams(
    val colorType: ColorType,
    val content: Content,
) : Serializable {
    enum class ColorType {
        WHITE,
        LIGHT_GRAY,
        DARK_GRAY,
        GREEN,
    }

    sealed class Content : Serializable {
        data class Number(val number: Int) : Content()
        data class Icon(@DrawableRes val id: Int) : Content()
    }

    companion object {
        fun create(
            stampIndex: Int,
            totalStamps: Int,
            collected: Boolean = false,
            expired: Boolean = false,
        ): StampParams {
            // Uncollected is always WHITE, even when expired, and expiry only greys stamps that
            // are collected.
            val colorType = if (!collected) {
                ColorType.WHITE
            } else if (expired) {
                ColorType.LIGHT_GRAY
            } else {
                // Equality with totalStamps marks the final stamp, which turns GREEN only when it
                // is collected and not expired.
                if (stampIndex == totalStamps) {
                    ColorType.GREEN
                } else {
                    ColorType.DARK_GRAY
                }
            }
            // The final stamp always shows the gift, even uncollected. For example, create(3, 5)
            // gives WHITE with Number(3), and create(5, 5, collected = true) gives GREEN with the
            // gift.
            val content = if (stampIndex == totalStamps) {
                Content.Icon(R.drawable.payments_gift)
            } else if (collected) {
                Content.Icon(R.drawable.control_tick_large)
            } else {
                Content.Number(stampIndex)
            }
            return StampParams(
                colorType = colorType,
                content = content,
            )
        }
    }
}
