/*
 * Gives Compose previews eight SmallTwoLinesButtonParams variants, each made from one base value
 * by data-class copy.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SmallTwoLinesButtonParamsProvider : PreviewParameterProvider<SmallTwoLinesButtonParams> {

    private val basicParams = SmallTwoLinesButtonParams(
        header = "Header",
        text = "Text",
        isIconVisible = true,
        onClick = {},
    )

    /**
     * The first four entries show the icon in White, Black, Sea and disabled form, and the last
     * four repeat that set with the icon hidden.
     */
    override val values = sequenceOf(
        basicParams,
        basicParams.copy(color = SmallTwoLinesButtonParams.Color.Black),
        basicParams.copy(color = SmallTwoLinesButtonParams.Color.Sea),
        basicParams.copy(enabled = false),
        basicParams.copy(isIconVisible = false),
        basicParams.copy(color = SmallTwoLinesButtonParams.Color.Black, isIconVisible = false),
        basicParams.copy(color = SmallTwoLinesButtonParams.Color.Sea, isIconVisible = false),
        basicParams.copy(enabled = false, isIconVisible = false),
    )
}
