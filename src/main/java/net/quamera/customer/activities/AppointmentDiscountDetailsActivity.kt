/*
 * Draws a screen with a top bar titled with the discount-details string and a scrolling list with
 * one AppointmentSubbookingDiscount row per entry in the view model's items. The overload taking a
 * supplier only hands it to the base implementation. The overload taking a resolved view model
 * builds the layout.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.header.TopBar
import net.quamera.common.ui.header.TopBarParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.AppointmentDiscountDetailsViewModel
import net.quamera.customer.views.compose.appointment.AppointmentSubbookingDiscount

class AppointmentDiscountDetailsActivity :
    BaseComposeViewModelActivity<AppointmentDiscountDetailsViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> AppointmentDiscountDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AppointmentDiscountDetailsViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            // The back button on the left is wired to this activity's backPressed through a
            // function reference.
            TopBar(
                TopBarParams.create(
                    title = stringResource(id = R.string.discount_details),
                    leftButton = ActionButtonParams.Back(::backPressed),
                ),
            )

            LazyColumn {
                // No key is passed, so Compose tracks rows by their position in items.
                items(viewModel.items) { item ->
                    AppointmentSubbookingDiscount(item)
                }
            }
        }
    }
}
