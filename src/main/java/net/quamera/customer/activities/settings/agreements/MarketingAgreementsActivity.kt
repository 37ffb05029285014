/*
 * Shows a screen that asks the user for marketing consents: a header with a skip action, an
 * illustration, a heading, one checkbox row per agreement and a continue button. The screen reads
 * two state flows from MarketingAgreementsViewModel and redraws when either changes. Taps on skip
 * and continue go back to the view model as method references, so this class holds no state of its
 * own. Everything below the header scrolls, while the header stays in place.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.agreements.MarketingAgreementsViewModel

class MarketingAgreementsActivity : BaseComposeViewModelActivity<MarketingAgreementsViewModel>() {

    /**
     * The preview annotation lets design tooling get a view model from
     * MarketingAgreementsActivityPreviewProvider. At run time the supplier is passed unchanged to
     * the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MarketingAgreementsActivityPreviewProvider::class) viewModelSupplier: @Composable () -> MarketingAgreementsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * collectAsStateWithLifecycle only collects while the activity is at least started, and each
     * new value causes a redraw. The view model keeps the state and this method only renders it.
     */
    @Composable
    override fun MainContent(viewModel: MarketingAgreementsViewModel) {
        // region view model setup
        val agreementListingParams by viewModel.agreementListingParams.collectAsStateWithLifecycle()
        // Controls whether the continue button can be tapped. The rule for when it becomes true
        // lives in the view model, not here.
        val continueEnabled by viewModel.continueEnabled.collectAsStateWithLifecycle()
        // endregion

        // region main layout
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's only action is the skip text, whose tap calls onSkipClicked on the view
            // model.
            Header(
                params = HeaderParams.createComplex(
                    "",
                    button = ClickableContent(
                        ActionButtonParams.Content.Text(
                            text = stringResource(R.string.skip)
                        ),
                        viewModel::onSkipClicked
                    )
                )
            )
            // weight(1f) gives this column all the height left below the header, so only this part
            // scrolls and the header stays visible.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null content description marks the picture as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.marketing_agreements),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 48.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    text = stringResource(R.string.marketing_agreements_header),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 22.dp),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center
                )
                // Draws one checkbox row per entry, in list order. If the list is empty, no rows
                // are drawn and the heading is followed by the button.
                agreementListingParams.forEach {
                    ListingBasicCheckbox(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The button stays disabled while continueEnabled is false. A tap calls
                // onContinueClicked on the view model.
                PrimaryButton(
                    text = stringResource(R.string.continue_label),
                    modifier = Modifier
                        .padding(16.dp),
                    enabled = continueEnabled,
                    onClick = viewModel::onContinueClicked
                )
            }
        }
        // endregion
    }
}
