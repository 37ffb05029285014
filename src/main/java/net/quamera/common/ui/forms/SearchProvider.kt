/*
 * Supplies sample search-field states to Compose previews, each built from basicParams.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SearchProvider : PreviewParameterProvider<SearchParams> {
    /**
     * Yields three states in order: basicParams itself, a White copy, then a Large copy.
     */
    override val values: Sequence<SearchParams> = sequenceOf(
        basicParams,
        basicParams.copy(
            color = SearchParams.Color.White
        ),
        basicParams.copy(
            size = SearchParams.Size.Large
        )
    )
}
