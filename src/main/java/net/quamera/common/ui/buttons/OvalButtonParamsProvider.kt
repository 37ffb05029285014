/*
 * Gives Compose previews six button setups: a circular white base, then copies changing the color,
 * the type or both, so each of the two types appears with each of the three colors once.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R

internal class OvalButtonParamsProvider : PreviewParameterProvider<OvalButtonParams> {

    /**
     * Every preview value is a copy of this, so all share the no-op click and the
     * notification_no_show icon.
     */
    val baseParams = OvalButtonParams(
        iconResId = R.drawable.notification_no_show,
        type = OvalButtonParams.Type.Circle,
        color = OvalButtonParams.Color.White,
        onClick = {},
    )

    override val values: Sequence<OvalButtonParams> = sequenceOf(
        baseParams,
        baseParams.copy(color = OvalButtonParams.Color.Disabled),
        baseParams.copy(color = OvalButtonParams.Color.GradientPurple),
        baseParams.copy(type = OvalButtonParams.Type.Oval),
        baseParams.copy(type = OvalButtonParams.Type.Oval, color = OvalButtonParams.Color.Disabled),
        baseParams.copy(type = OvalButtonParams.Type.Oval, color = OvalButtonParams.Color.GradientPurple),
    )
}
