/*
 * Supplies Compose previews with a fixed set of calendar bar states, all built by one helper with
 * shared defaults. Each entry overrides only the arguments that differ from those defaults. A null
 * icon or button text removes that element from the bar. The set covers an untinted icon with
 * subtext, a bar click handler and no buttons, along with missing elements, an overlong title and
 * each non-default fill.
 */
package net.quamera.common.ui.banners

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Each value in the sequence becomes one rendered preview of the parameter-driven preview
 * function.
 */
internal class CalendarBarPreviewProvider : PreviewParameterProvider<CalendarBarParams> {

    // Declared before values, which reads it during initialization
    private val longTitle = "Help clients find you Help clients find you Help clients find you Help clients find you Help clients find you"

    /**
     * Previews appear in this order; the first entry keeps every default: warning icon, both
     * buttons and gradient fill.
     */
    override val values: Sequence<CalendarBarParams> =
        sequenceOf(
            getParams(),
            getParams(
                iconResId = R.drawable.brands_blik,
                iconTint = QuameraColor.Unspecified,
                text = "Przedpłaty BLIKIEM dostępne dla klientów!",
                subText = "Włącz ochronę przed nieobecnościami.",
                additionalButtonText = null,
                mainButtonText = null,
                onClick = {}
            ),
            getParams(
                iconResId = null,
            ),
            getParams(
                additionalButtonText = null,
            ),
            getParams(
                iconResId = null,
                additionalButtonText = null
            ),
            getParams(
                text = longTitle,
            ),
            getParams(
                iconResId = null,
                text = longTitle,
                additionalButtonText = null
            ),
            getParams(
                fill = CalendarBarParams.Fill.GRAY
            ),
            getParams(
                fill = CalendarBarParams.Fill.WARNING
            ),
            getParams(
                fill = CalendarBarParams.Fill.NEON_YELLOW
            ),


            )

    /**
     * Turns plain values into params. A null icon id, main button text or additional button text
     * gives null for that element instead of an empty one, so a preview can show the layout
     * without it.
     */
    private fun getParams(
        @DrawableRes iconResId: Int? = R.drawable.control_warning_circle_fill_off,
        iconTint: QuameraColor = QuameraColor.Default,
        text: String = "Help clients find you",
        subText: String? = null,
        additionalButtonText: String? = "Learn more",
        mainButtonText: String? = "Assign Service Type",
        fill: CalendarBarParams.Fill = CalendarBarParams.Fill.GRADIENT,
        onClick: (() -> Unit)? = null
    ) = CalendarBarParams(
        text = text,
        fill = fill,
        subText = subText,
        icon = iconResId?.let {
            // The icon click does nothing. Only the bar-level onClick changes between previews,
            // and only the second entry sets it.
            ClickableContent(
                content = IconParams(iconResId, iconTint),
                onClick = {}
            )
        },
        mainButton = mainButtonText?.let {
            // Both buttons are small primary text buttons that differ only in color: black here
            // and white for the additional button.
            ActionButtonParams(
                content = ActionButtonParams.Content.Text(it),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                onClick = {},
                size = ActionButtonParams.Size.Small
            )
        },
        additionalButton =
        additionalButtonText?.let {
            ActionButtonParams(
                content = ActionButtonParams.Content.Text(it),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
                onClick = {},
                size = ActionButtonParams.Size.Small
            )
        },
        onClick = onClick
    )

}
