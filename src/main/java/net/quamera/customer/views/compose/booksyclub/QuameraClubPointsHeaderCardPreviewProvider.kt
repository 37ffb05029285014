/*
 * Feeds each mocked points header card case into Compose previews, turning the shared case list
 * into the sequence that PreviewParameterProvider reads, one preview per case.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.mvvm.base.mocks.booksyclub.QuameraClubMocked

/**
 * Preview provider for QuameraClubPointsHeaderCard.
 */
internal class QuameraClubPointsHeaderCardPreviewProvider : PreviewParameterProvider<QuameraClubMocked.Previews.PointsHeaderCardCase> {
    override val values = QuameraClubMocked.Previews.pointsHeaderCardCases.asSequence()
}
