/*
 * Builds the About screen in Compose: a toolbar with back navigation, four link rows, and a bottom
 * block with the app version and, optionally, the FCM token. Each tap is forwarded to a method on
 * AboutViewModel, and the screen keeps no state of its own. It reads appVersion, fcmToken and
 * showFcmToken from the view model each time it composes.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.AboutViewModel

class AboutActivity : BaseComposeViewModelActivity<AboutViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> AboutViewModel) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: AboutViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
        ) {
            QuameraToolbar(
                title = stringResource(id = R.string.options_about_quamera),
                onBackIconClicked = { backPressed() },
            )

            Column(
                modifier = Modifier.fillMaxWidth().weight(1F, fill = true),
                verticalArrangement = Arrangement.Top,
            ) {
                QuameraListItemBigIcon(
                    item = QuameraListItemBig.Single(
                        title = stringResource(id = R.string.profile_quamera_website),
                        action = {
                            viewModel.onWebsiteClicked()
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                QuameraListItemBigIcon(
                    item = QuameraListItemBig.Single(
                        title = stringResource(id = R.string.options_about_terms_of_service),
                        action = {
                            viewModel.onTermsClicked()
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                QuameraListItemBigIcon(
                    item = QuameraListItemBig.Single(
                        title = stringResource(id = R.string.options_about_privacy_policy),
                        action = {
                            viewModel.onPrivacyPolicyClicked()
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                QuameraListItemBigIcon(
                    item = QuameraListItemBig.Single(
                        title = stringResource(id = R.string.options_licences),
                        action = {
                            viewModel.onLicensesClicked()
                        }
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            Column(
                modifier = Modifier
                    .clickable(
                        onClick = { viewModel.onBottomLayoutClicked() }
                    )
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = viewModel.appVersion.textOf(),
                    style = QuameraTheme.typography.simple,
                    color = QuameraTheme.colors.a
                )

                // The token line is composed only while the flag is true. When it is false, the
                // column holds the version text alone and the 8 dp spacing has nothing to
                // separate.
                if (viewModel.showFcmToken) {
                    Text(
                        text = viewModel.fcmToken.textOf(),
                        style = QuameraTheme.typography.simple,
                        color = QuameraTheme.colors.a
                    )
                }
            }
        }
    }
}
