/*
 * Holds the settings for one option row in a listing: its text lines, vertical padding, an
 * optional start icon, an end icon, a bottom-line flag, an indicator and a click handler. The
 * primary constructor takes the end icon directly. Each secondary constructor takes an
 * arrowVisible flag instead, which getArrowIconParams turns into a chevron icon or null. Two of
 * them also build the TextsParams from plain strings: a single text gets ParagraphL style, while
 * title and subtitle get ParagraphM and LabelL. The two-line form sets no start icon or indicator,
 * so both stay null.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IndicatorType

/**
 * Parameters for rendering an option in a listing.
 *
 * Option texts as TextsParams, optional icon, optional end icon and optional indicator.
 */
data class ListingBasicOptionParams(
    val textsParams: TextsParams,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val icon: ClickableContent<IconParams>? = null,
    val endIcon: IconParams? = null,
    val bottomLineVisible: Boolean = true,
    val indicatorType: IndicatorType? = null,
    val onClick: (() -> Unit)?
) {
    // Constructor with an option for the arrow end icon
    constructor(
        textsParams: TextsParams,
        verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
        icon: ClickableContent<IconParams>? = null,
        arrowVisible: Boolean = true,
        bottomLineVisible: Boolean = true,
        indicatorType: IndicatorType? = null,
        onClick: (() -> Unit)?
    ) : this(
        textsParams = textsParams,
        verticalPadding = verticalPadding,
        icon = icon,
        endIcon = getArrowIconParams(arrowVisible),
        bottomLineVisible = bottomLineVisible,
        indicatorType = indicatorType,
        onClick = onClick
    )

    // Constructor with a single text set as option title
    constructor(
        text: String,
        verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
        icon: ClickableContent<IconParams>? = null,
        arrowVisible: Boolean = true,
        bottomLineVisible: Boolean = true,
        indicatorType: IndicatorType? = null,
        onClick: (() -> Unit)?
    ) : this(
        textsParams = TextsParams(
            line1 = TextParams.Basic(
                text = text,
                style = QuameraTextStyle.ParagraphL
            )
        ),
        verticalPadding = verticalPadding,
        icon = icon,
        endIcon = getArrowIconParams(arrowVisible),
        bottomLineVisible = bottomLineVisible,
        indicatorType = indicatorType,
        onClick = onClick
    )

    // Constructor with title and subtitle lines
    constructor(
        line1: String,
        line2: String,
        verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
        arrowVisible: Boolean = true,
        bottomLineVisible: Boolean = true,
        onClick: (() -> Unit)?
    ) : this(
        textsParams = TextsParams(
            line1 = TextParams.Basic(
                text = line1,
                style = QuameraTextStyle.ParagraphM
            ),
            line2 = TextParams.Basic(
                text = line2,
                style = QuameraTextStyle.LabelL
            )
        ),
        verticalPadding = verticalPadding,
        endIcon = getArrowIconParams(arrowVisible),
        bottomLineVisible = bottomLineVisible,
        onClick = onClick
    )

    /**
     * The helper lives here because arguments to a this(...) delegation call cannot use instance
     * members, since the object is not built yet. Companion functions can be called there.
     */
    companion object {

        // Always builds a chevron icon tinted ContentPrimary, then takeIf keeps it only when
        // arrowVisible is true. For example, arrowVisible = false yields a null endIcon, so the
        // row shows no arrow, and the built icon is discarded.
        private fun getArrowIconParams(arrowVisible: Boolean): IconParams? =
            IconParams(
                iconId = R.drawable.control_chevron_right_small,
                iconTint = QuameraColor.ContentPrimary
            ).takeIf { arrowVisible }

    }

}
