/*
 * Draws the review screen from the view model alone. uiState is collected as Compose state, so
 * each new state recomposes the screen, and every tap is handed to a view model method. The layout
 * is a column: the header on top, then a scrolling middle part that takes the remaining height,
 * then a separator and the book button fixed at the bottom. The activity keeps no state of its
 * own.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItem
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.views.TrySomethingNewConfirmationDiscountBanner

/**
 * Shows the draft appointment for a last review: the business and time, the services with prices,
 * the no-payment alert and the button that books it.
 */
internal class ReviewAndConfirmActivity : BaseActivity<ReviewAndConfirmViewModel>() {

    @Composable
    override fun MainContent(viewModel: ReviewAndConfirmViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity is below the started
        // state and picks up the latest value when it resumes.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The header's back item calls the activity's backPressed.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    ClickableItem.Show(::backPressed),
                    stringResource(R.string.booking_confirmation),
                )
            )

            // weight(1f) gives this column only the height left after the header, separator and
            // button. That keeps the button on screen and gives verticalScroll a bounded height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each of these two items is left out while its params are null.
                uiState.appointmentInfoParams?.let { AppointmentInfoItem(params = it) }
                uiState.appointmentSummaryParams?.let { AppointmentSummary(params = it) }
                // Unlike the two items above, the alert is drawn in every state.
                Alert(params = uiState.alertParams)
                if (uiState.showDiscountBanner) {
                    TrySomethingNewConfirmationDiscountBanner(onTermsClick = viewModel::onTrySomethingNewTermsClick)
                }
            }

            Separator()

            // The button reads nothing from uiState, so it is shown and clickable in every state;
            // what booking does is left to onConfirmAndBookClicked.
            ActionButton(
                params = ActionButtonParams.createPrimary(
                    text = stringResource(R.string.book_now),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    onClick = viewModel::onConfirmAndBookClicked,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
    }
}
