/*
 * Builds the About settings screen in Jetpack Compose: a header with a back action, a list of
 * option rows and a tappable footer with version text. Each row only forwards its click to a
 * handler on AboutViewModel, and the footer and one optional row read their text and visibility
 * from that view model. The screen's behaviour therefore lives in the view model, and this
 * activity handles layout and hands control back on back press.
 */
package net.quamera.customer.activities.settings.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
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
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.parseBold
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.about.AboutViewModel

/**
 * The base class receives the view model type, and the screen content is supplied by overriding
 * its two MainContent entry points.
 */
class AboutActivity : BaseComposeViewModelActivity<AboutViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(AboutPreviewProvider::class) viewModelSupplier: @Composable () -> AboutViewModel
    ) {
        // The supplier is passed unchanged to the base implementation; the override's only
        // addition is the PreviewParameter annotation, which lets a Compose preview take the view
        // model from AboutPreviewProvider.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AboutViewModel) {
        // Inside this block, names such as appVersion and onTermsClicked resolve on the view model
        // as the innermost implicit receiver.
        with(viewModel) {
            Column(
                modifier = getDefaultRootModifier(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The qualified this@AboutActivity sends the back action to the activity, even if
                // the view model in scope through with has a member of the same name.
                Header(
                    params = HeaderParams.createSimple(
                        stringResource(R.string.options_about_quamera),
                        ClickableItem.Show { this@AboutActivity.backPressed() }
                    )
                )
                // weight(1f) gives this list all the height the header and footer leave over,
                // which keeps the footer at the bottom of the screen.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            title = stringResource(R.string.profile_quamera_website),
                            onClick = { onWebsiteClicked() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            title = stringResource(R.string.options_about_terms_of_service),
                            onClick = { onTermsClicked() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    // When the flag is false this row is not composed at all, so the list shows
                    // four rows instead of five, with the same order for the others.
                    if (analyticsConsentVisible) {
                        ListingBasicOption(
                            params = ListingBasicOptionParams(
                                title = stringResource(R.string.analytics_consent),
                                onClick = { onAnalyticsConsentClicked() }
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            title = stringResource(R.string.options_about_privacy_policy),
                            onClick = { onPrivacyPolicyClicked() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            title = stringResource(R.string.options_licences),
                            onClick = { onLicensesClicked() }
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // clickable comes before padding in the chain, so the 12dp padding is part of the
                // tap area, and the whole footer counts as one click target.
                Column(
                    modifier = Modifier.clickable(onClick = { onBottomLayoutClicked() }).padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = parseBold(appVersion), color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphS
                    )
                    // When the token is shown it appears 8dp below the version line, from the
                    // spacedBy arrangement, and it is styled the same way.
                    if (showFcmToken) {
                        Text(
                            text = parseBold(fcmToken), color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS
                        )
                    }
                }
            }
        }
    }
}
