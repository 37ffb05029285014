/*
 * Describes one stamp slot as a colour type plus content, and create derives both from the card's
 * progress flags.
 */
package net.quamera.customer.views.loyaltycards

import androidx.annotation.DrawableRes
import net.quamera.customer.R

data class StampParams(
    val colorType: ColorType,
    val content: Content,
) {
    enum class ColorType {
        WHITE, LIGHT_GRAY, DARK_GRAY, GREEN,
    }

    sealed class Content {
        data class Number(val number: Int) : Content()

        data class Icon(@DrawableRes val id: Int) : Content()
    }

    companion object {
        /**
         * The colour checks run in order, so an unstamped slot is WHITE even when it is used or
         * the card is full. A full card shows the gift icon even when unstamped, so create(1, 1)
         * gives WHITE with the gift icon and create(3, 10, true) gives DARK_GRAY with a tick.
         */
        fun create(
            stamps: Int,
            total: Int,
            isStamped: Boolean = false,
            isUsed: Boolean = false,
        ) = StampParams(
            colorType = when {
                isStamped.not() -> ColorType.WHITE
                isUsed -> ColorType.LIGHT_GRAY
                stamps == total -> ColorType.GREEN
                else -> ColorType.DARK_GRAY
            },
            content = when {
                stamps == total -> Content.Icon(R.drawable.payments_gift)
                isStamped -> Content.Icon(R.drawable.control_tick_large)
                else -> Content.Number(stamps)
            },
        )
    }
}
