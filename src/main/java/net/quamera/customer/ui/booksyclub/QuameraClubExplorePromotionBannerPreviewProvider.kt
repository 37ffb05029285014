/*
 * Gives Compose previews the values false and true, so each banner preview renders once for each
 * value.
 */
package net.quamera.customer.ui.booksyclub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class QuameraClubExplorePromotionBannerPreviewProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(false, true)
}
