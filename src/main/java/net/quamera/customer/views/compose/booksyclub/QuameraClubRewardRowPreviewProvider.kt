/*
 * Supplies each mocked reward row case to Compose previews as the sequence that
 * PreviewParameterProvider reads, one preview per case.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.mvvm.base.mocks.booksyclub.QuameraClubMocked

/**
 * Preview provider for QuameraClubRewardRow.
 */
internal class QuameraClubRewardRowPreviewProvider : PreviewParameterProvider<QuameraClubMocked.Previews.RewardRowCase> {
    override val values = QuameraClubMocked.Previews.rewardRowCases.asSequence()
}
