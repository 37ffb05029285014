package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.business.ServiceDetailsMocked
import net.quamera.customer.mvvm.businessdetails.ReviewViewModel

// region Mock defines
internal val reviewActivityStartMock: @Composable ReviewViewModel.() -> Unit = {
    start(
        ReviewViewModel.EntryDataObject(
            ServiceDetailsMocked.mockReviews.first(),
            AnalyticsConstants.BookingSource.Undefined,
        ),
    )
}
// endregion
