/*
 * Holds the settings for one appointment row in a listing as an immutable data class, so copy()
 * can change single fields while the rest stay as given.
 */
package net.quamera.common.ui.listings

import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Every parameter has a default, so a call with no arguments is valid: padding Dp8, bottom line
 * shown, drag and arrow hidden, and every other part null.
 */
data class ListingAppointmentParams(
    val stripeColor: Int? = null,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp8,
    val dragVisible: Boolean = false,
    val checkboxParams: CheckboxParams? = null,
    val timeTextsParams: TextsParams? = null,
    val timeTextsWidth: Dp? = null,
    val mainTextsParams: TextsParams? = null,
    val badgeParams: BadgeParams? = null,
    val label1: TextParams? = null,
    val label2: TextParams? = null,
    val avatarParams: AvatarParams.Medium? = null,
    val endIcon: ClickableContent<IconParams>? = null,
    val arrowVisible: Boolean = false,
    val buttonParams: ActionButtonParams? = null,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null
)
