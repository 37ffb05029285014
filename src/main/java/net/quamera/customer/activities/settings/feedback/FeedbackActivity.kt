/*
 * Shows the feedback and support screen: a header with a back action and two tappable options. The
 * activity lays out only the view; taps on the options go straight to FeedbackViewModel methods,
 * while the back arrow stays with the activity. The base class decides which view model instance
 * reaches the second MainContent, and FeedbackPreviewProvider feeds mocked ones to previews.
 */
package net.quamera.customer.activities.settings.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.feedback.FeedbackViewModel

class FeedbackActivity : BaseComposeViewModelActivity<FeedbackViewModel>() {

    /**
     * Overridden only to attach the PreviewParameter annotation, so preview tooling takes each
     * view model supplier from FeedbackPreviewProvider; the work itself is left to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FeedbackPreviewProvider::class) viewModelSupplier: @Composable () -> FeedbackViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FeedbackViewModel) {
        // The root modifier comes from the base class, and children stack from the top, aligned to
        // the start edge.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back is handled by the activity's own backPressed, not by the view model.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.profile_feedback_and_support),
                    leftClickable = ClickableItem.Show(action = this@FeedbackActivity::backPressed)
                )
            )

            // Both options use 16 dp horizontal padding, so they line up with each other below the
            // header.
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    title = stringResource(id = R.string.options_feedback_show_love),
                    onClick = viewModel::onFacebookClicked
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // This tap is forwarded to the view model's onGooglePlayClicked by method reference.
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    title = stringResource(id = R.string.options_feedback_rate),
                    onClick = viewModel::onGooglePlayClicked
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}
