/*
 * Sample badge texts with an optional drawable start icon; only KLARNA sets one, and the rest
 * default to null.
 */
package net.quamera.customer.views.businessprofile

import androidx.annotation.DrawableRes
import net.quamera.customer.R

internal enum class PreviewBusinessProfileBadge(
    val text: String,
    @DrawableRes val startIcon: Int? = null,
) {
    DISCOUNT("Save up to 10%"),
    RECOMMENDED("Recommended"),
    QUAMERA_GIFT_CARDS("Quamera Gift Cards"),
    QUAMERA_PAY("Quamera Pay"),
    KLARNA("Klarna", R.drawable.misc_klarna),
}
