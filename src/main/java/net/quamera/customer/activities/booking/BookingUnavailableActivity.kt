/*
 * Shows a notice that a business cannot be booked, taking its image, title and description from
 * resource ids the view model exposes. Both button clicks go straight to the view model. The base
 * activity supplies the root modifier. The layout keeps the message in a scrollable middle area
 * above two buttons that stay at the bottom.
 */
package net.quamera.customer.activities.booking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel

class BookingUnavailableActivity : BaseComposeViewModelActivity<BookingUnavailableViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessUnavailablePreviewProvider::class)
        viewModel: BookingUnavailableViewModel
    ) {
        // Top arrangement works with the inner column's weight: the weighted child takes all the
        // height the buttons leave, which keeps the buttons at the bottom.
        Column(
            modifier = getDefaultRootModifier().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scroll area a bounded height, so a long description scrolls
            // here instead of pushing the buttons off screen. Short content stays vertically
            // centred.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // A null contentDescription marks the image as decorative for accessibility
                // services. FillWidth scales it to the column width and keeps its aspect ratio.
                Image(
                    painter = painterResource(id = viewModel.imageId),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),

                    )
                Text(
                    text = stringResource(id = viewModel.titleId),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // Only the description sets TextAlign.Center, so its wrapped lines are centred.
                // The title uses default text alignment inside its horizontally centred box.
                Text(
                    text = stringResource(id = viewModel.descriptionId),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
            // The button only reports the click. Finding a similar business is left to the view
            // model.
            PrimaryButton(
                text = stringResource(id = R.string.booking_unavailable_find_similar_business),
                onClick = { viewModel.onSearchBusinessClicked() },
                modifier = Modifier.padding(vertical = 12.dp)
            )
            // Back goes through the view model's backPressed rather than being handled in the
            // activity.
            SecondaryButton(
                text = stringResource(id = R.string.go_back),
                onClick = { viewModel.backPressed() },
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }

}
