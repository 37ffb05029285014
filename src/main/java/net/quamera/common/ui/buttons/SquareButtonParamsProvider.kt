/*
 * Builds the preview inputs for a square button by taking every mix of five two-way choices in
 * nested loops, which gives 2×2×2×2×2 = 32 SquareButtonParams. Each choice is either a fixed
 * sample value or null. The previews therefore show each optional part both present and absent.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.ClickableContent

class SquareButtonParamsProvider : PreviewParameterProvider<SquareButtonParams> {
    override val values: Sequence<SquareButtonParams> = run {
        // Every combination of headers, subheader, icon and content
        val list = mutableListOf<SquareButtonParams>()
        // The loop order sets the preview order. headerLarge is the outermost loop, so the first
        // 16 entries carry "Header Large". hasContent changes fastest, so entries alternate with
        // and without a button.
        listOf("Header Large", null).forEach { headerLarge ->
            listOf("Header Normal", null).forEach { headerNormal ->
                listOf("Subheader", null).forEach { subheader ->
                    listOf(true, false).forEach { hasIcon ->
                        listOf(true, false).forEach { hasContent ->
                            val icon = if (hasIcon) {
                                SquareButtonParams.Icon(
                                    resourceId = R.drawable.payments_mobile_payment,
                                    size = SquareButtonParams.IconSize.Large,
                                )
                            } else {
                                null
                            }
                            val content = if (hasContent) {
                                // A no-op onClick is enough here, because previews only render the
                                // button and never act on it.
                                ClickableContent(
                                    "Primary Button",
                                    onClick = {}
                                )
                            } else {
                                null
                            }
                            list.add(
                                SquareButtonParams(
                                    icon = icon,
                                    header = headerNormal,
                                    subHeader = subheader,
                                    headerLarge = headerLarge,
                                    button = content,
                                    onClick = {},
                                )
                            )
                        }
                    }
                }
            }
        }
        // The whole list is built eagerly when the provider is created, and the sequence only
        // wraps it.
        list.asSequence()
    }
}
