/*
 * Feeds Compose previews four mocked Success dashboard states, in the order morning, new-provider
 * promotion, afternoon and evening. A preview that uses this provider renders once for each value,
 * in that order.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.mvvm.base.mocks.booksyclub.QuameraClubMocked
import net.quamera.customer.mvvm.booksyclub.QuameraClubDashboardViewModel

internal class QuameraClubDashboardPreviewProvider : PreviewParameterProvider<QuameraClubDashboardViewModel.QuameraClubDashboardUiState.Success> {
    override val values = sequenceOf(
        QuameraClubMocked.Previews.dashboardMorningState,
        QuameraClubMocked.Previews.dashboardNewProviderPromotionState,
        QuameraClubMocked.Previews.dashboardAfternoonState,
        QuameraClubMocked.Previews.dashboardEveningState,
    )
}
