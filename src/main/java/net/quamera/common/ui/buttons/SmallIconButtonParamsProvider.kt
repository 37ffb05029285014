/*
 * Supplies Compose previews with nine SmallIconButtonParams variants: the default, a long black
 * label, a Sea color and a disabled button, first in Square shape and then in Round shape, plus
 * one brand-icon case. Most entries go through getParams, which fills every unset field with a
 * default so each variant states only what differs.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

class SmallIconButtonParamsProvider : PreviewParameterProvider<SmallIconButtonParams> {

    /**
     * The last entry skips getParams because it needs an IconParams with an unspecified tint
     * rather than a bare icon id.
     */
    override val values = sequenceOf(
        getParams(),
        getParams(text = "Long text", color = SmallIconButtonParams.Color.Black),
        getParams(color = SmallIconButtonParams.Color.Sea),
        getParams(enabled = false),
        getParams(shape = SmallIconButtonParams.Shape.Round),
        getParams(text = "Long text", color = SmallIconButtonParams.Color.Black, shape = SmallIconButtonParams.Shape.Round),
        getParams(color = SmallIconButtonParams.Color.Sea, shape = SmallIconButtonParams.Shape.Round),
        getParams(shape = SmallIconButtonParams.Shape.Round, enabled = false),
        SmallIconButtonParams(
            iconParams = IconParams(
                iconId = R.drawable.brands_google_small,
                iconTint = QuameraColor.Unspecified
            ),
            text = "Brand",
            shape = SmallIconButtonParams.Shape.Square,
            color = SmallIconButtonParams.Color.White,
            onClick = {},
        )
    )

    private fun getParams(
        iconId: Int = R.drawable.control_heart_fill_off,
        text: String = "Text",
        color: SmallIconButtonParams.Color = SmallIconButtonParams.Color.White,
        shape: SmallIconButtonParams.Shape = SmallIconButtonParams.Shape.Square,
        enabled: Boolean = true,
    ): SmallIconButtonParams {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order, and the click handler does nothing.
        return SmallIconButtonParams(
            iconId,
            text,
            shape,
            enabled,
            color,
            {},
        )
    }
}
