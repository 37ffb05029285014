/*
 * Renders a discount-details screen with a header and back action above a scrolling list that has
 * one AppointmentSubbookingDiscount row for each entry in the view model's items. A preview hook
 * also starts the view model with mocked appointment details from the matching preview provider.
 */
package net.quamera.customer.activities.appointment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel
import net.quamera.customer.views.compose.appointment.AppointmentSubbookingDiscount

class AppointmentDiscountDetailsActivity : BaseComposeViewModelActivity<AppointmentDiscountDetailsViewModel>() {

    /**
     * Adds only the PreviewParameter annotation, so previews get view model suppliers from
     * AppointmentDiscountDetailsPreviewProvider, while the body passes the supplier to the base
     * class unchanged.
     */
    @Composable
    override fun MainContent(@PreviewParameter(AppointmentDiscountDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> AppointmentDiscountDetailsViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AppointmentDiscountDetailsViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            // The header's clickable item calls backPressed when tapped, so leaving the screen
            // goes through the activity's back handling.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.discount_details),
                    ClickableItem.Show { backPressed() },
                ),
            )
            LazyColumn {
                // Adds one row per element of viewModel.items, in list order; an empty list leaves
                // only the header on screen.
                items(viewModel.items) { itemParams ->
                    AppointmentSubbookingDiscount(params = itemParams)
                }
            }
        }
    }
}

/**
 * Starts the given view model with the provider's shared mocked appointment details, so this
 * preview and the provider's entry data use the same object.
 */
internal val appointmentDiscountDetailsPreview: @Composable (AppointmentDiscountDetailsViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentDiscountDetailsViewModel.EntryDataObject(
        appointmentDetails = AppointmentDiscountDetailsPreviewProvider.appointmentDetails
    ))
}
