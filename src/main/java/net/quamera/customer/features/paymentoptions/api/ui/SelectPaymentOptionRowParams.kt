/*
 * Holds what one payment option row displays: a drawable resource, a title, optional details,
 * active and selected flags, up to two optional badges and a click callback.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams

data class SelectPaymentOptionRowParams(
    @DrawableRes val iconRes: Int,
    val title: String,
    val details: String?,
    val isActive: Boolean,
    val isSelected: Boolean,
    val firstBadge: BadgeParams?,
    val secondBadge: BadgeParams?,
    val onClick: () -> Unit,
)
