/*
 * Gives CategoryItem two preview inputs with empty image URLs: a short title, and a longer one
 * that tests truncation.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class CategoryItemPreviewProvider : PreviewParameterProvider<CategoryItemParams> {
    val baseParams = CategoryItemParams(
        title = "Barbers",
        imageUrl = "",
        onClick = {},
    )

    override val values = sequenceOf(
        baseParams,
        baseParams.copy(title = "Long Category Name")
    )
}
