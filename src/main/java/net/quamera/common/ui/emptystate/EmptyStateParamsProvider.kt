/*
 * Supplies Compose preview inputs: one Small-mode params per image type, in enum order, each with
 * the header "Header".
 */
package net.quamera.common.ui.emptystate

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class EmptyStateParamsProvider : PreviewParameterProvider<EmptyStateParams> {

    override val values: Sequence<EmptyStateParams> =
        EmptyStateParams.ImageType.entries.map {
            EmptyStateParams(
                mode = EmptyStateParams.Mode.Small(
                    texts = EmptyStateParams.Texts.Header("Header")
                ),
                imageType = it,
            )
        }.asSequence()
}
