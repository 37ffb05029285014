/*
 * Builds the Compose screen for completing an account: an animation, a title and description taken
 * from the view model, and three buttons (e-mail, Google, Facebook). Every button click is passed
 * to the view model as a method reference, so the screen holds no sign-in logic of its own. The
 * preview overload only hands its view model supplier to the base class. The real overload reads
 * the view model's state and lays out a header above a scrollable body. The button group comes at
 * the end of that body.
 */
package net.quamera.customer.activities.settings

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.AccountCompletionViewModel

/**
 * Screen offering ways to complete the account: with an e-mail address, Google or Facebook.
 */
class AccountCompletionActivity : BaseComposeViewModelActivity<AccountCompletionViewModel>() {

    /**
     * The tag string is how UI tests find the e-mail button, so any test that looks it up must use
     * this same value.
     */
    object EspressoTestTags {
        const val CONTINUE_WITH_EMAIL_BUTTON = "account_completion_continue_with_email"
    }

    /**
     * Preview entry point, rendered at several font scales. AccountCompletionPreviewProvider
     * supplies the view model supplier through the preview parameter.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(AccountCompletionPreviewProvider::class) viewModelSupplier: @Composable () -> AccountCompletionViewModel,
    ) {
        // Delegates to the base class implementation, which receives the supplier unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AccountCompletionViewModel) {
        // Each flow is collected as lifecycle-aware state, which by default is active only while
        // the lifecycle is at least STARTED. Because `by` reads the value, any change to title or
        // description recomposes the texts that use them.
        val title by viewModel.title.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()

        // The root modifier comes from the base class, so this screen shares its outer sizing and
        // insets with the other screens built on it.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header has no title, since the null argument fills that slot. Its only control
            // is a close icon on the left that calls backPressed.
            Header(
                params = HeaderParams.createComplex(
                    null,
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_close_large)) { backPressed() },
                ),
            )

            // weight(1f) gives this column all the height left under the header. verticalScroll
            // lets the content scroll when it does not fit, for example at large font scales.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Plays the raw animation resource at full width, inset 32dp on each side and 8dp
                // below the header.
                AnimationFromSource(
                    params = AnimationFromSourceParams(R.raw.account_completion),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(horizontal = 32.dp),
                )

                // The title uses the primary content colour and large heading style, centred with
                // 16dp side padding.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )

                // The description matches the title's layout but uses the secondary colour and
                // paragraph style to mark it as supporting text.
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )

                Spacer(modifier = Modifier.weight(1f))

                // Holds the three sign-in options, with 16dp above, 12dp below and 16dp on each
                // side.
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The e-mail option is drawn as a secondary button with a leading message
                    // icon, and it carries the test tag.
                    SecondaryButton(
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(id = R.string.continue_with_email_address),
                            icon = IconParams(iconId = R.drawable.misc_message),
                        ),
                        modifier = Modifier
                            .testTag(EspressoTestTags.CONTINUE_WITH_EMAIL_BUTTON),
                        onClick = viewModel::onContinueWithEmailClicked,
                    )

                    // Kotlin's uppercase() with no locale argument is locale-invariant, so the
                    // separator text is capitalised the same way in every language while the
                    // string resource keeps its normal case.
                    Separator(
                        modifier = Modifier.padding(vertical = 16.dp),
                        params = SeparatorParams(
                            text = stringResource(id = R.string.or).uppercase(),
                        ),
                    )

                    ActionButton(
                        params = ActionButtonParams.createBrandButton(
                            theme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                            text = stringResource(id = R.string.profile_connect_with_google),
                            onClick = viewModel::onConnectWithGoogleClicked,
                        ),
                    )

                    // The 8dp top padding is the only gap between the Google and Facebook buttons,
                    // because the group's column adds no spacing between its children.
                    ActionButton(
                        modifier = Modifier.padding(top = 8.dp),
                        params = ActionButtonParams.createBrandButton(
                            theme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                            text = stringResource(id = R.string.profile_connect_with_facebook),
                            onClick = viewModel::onConnectWithFacebookClicked,
                        ),
                    )
                }
            }
        }
    }
}
