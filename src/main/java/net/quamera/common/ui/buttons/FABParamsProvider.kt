/*
 * Supplies Compose previews with twelve FABParams variants that share one plus icon and an empty
 * click handler: each size in both colors, first enabled, then disabled.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.IconParams

class FABParamsProvider : PreviewParameterProvider<FABParams> {
    /**
     * Baseline variant, which takes Small size, Black color and enabled from the data-class
     * defaults; the trailing lambda fills onClick.
     */
    private val basicParams = FABParams(icon = IconParams(R.drawable.plus)) {}

    /**
     * Every disabled variant is copied from this one, so it keeps the plus icon and changes only
     * size or color.
     */
    private val disabledParams = basicParams.copy(enabled = false)

    override val values: Sequence<FABParams> = sequenceOf(
        basicParams.copy(size = FABParams.Size.ExtraSmall),
        basicParams,
        basicParams.copy(size = FABParams.Size.Large),
        basicParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.White),
        basicParams.copy(color = FABParams.Color.White),
        basicParams.copy(size = FABParams.Size.Large, color = FABParams.Color.White),

        disabledParams.copy(size = FABParams.Size.ExtraSmall),
        disabledParams,
        disabledParams.copy(size = FABParams.Size.Large),
        disabledParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.White),
        disabledParams.copy(color = FABParams.Color.White),
        disabledParams.copy(size = FABParams.Size.Large, color = FABParams.Color.White)
    )
}
