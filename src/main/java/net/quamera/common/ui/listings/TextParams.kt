/*
 * Describes listing text either as a plain string with a style and a colour (ContentPrimary by
 * default) or as spanned text. Because the interface is sealed, a when over it can be exhaustive.
 */
package net.quamera.common.ui.listings

import androidx.compose.runtime.Immutable
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

sealed interface TextParams {

    companion object

    @Immutable
    data class Basic(
        val text: String,
        val style: QuameraTextStyle,
        val color: QuameraColor = QuameraColor.ContentPrimary,
    ) : TextParams

    @Immutable
    data class Spanned(
        val params: SpannedTextParams,
    ) : TextParams
}
