/*
 * Shows an about screen: a list of links, an app version footer and a token that can be revealed.
 * Taps become intents for AboutViewModel, and the one-off side effects it emits are carried out
 * here. AboutScreen is the stateful entry point: it resolves the navigator, collects uiState and
 * passes plain values and callbacks to AboutContent. AboutContent holds no state and is also what
 * the preview draws. Control runs from a tap, to an Intent, to the view model, to a SideEffect,
 * and then to the navigator, the clipboard or a toast. The analytics consent result goes back into
 * the view model as another intent.
 */
package net.quamera.customer.features.about.impl.ui

import android.content.ClipData
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.about.impl.navigation.AboutNavigator
import net.quamera.shared.lifecycle.viewmodel.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.rememberAnnotatedString
import net.quamera.shared.ui.toast.showToast

@Composable
internal fun AboutScreen(
    viewModel: AboutViewModel = hiltViewModel(),
) {
    // The remember key is the navigator instance, so the cast below runs again only when that
    // instance changes.
    val currentNavigator = currentComposeNavigator
    val navigator = remember(currentNavigator) {
        // Any other navigator type throws during composition, so this screen must be hosted where
        // the current navigator implements AboutNavigator.
        currentNavigator as? AboutNavigator ?: error(
            "Expected navigator to be of type AboutNavigator, but found ${currentNavigator::class.java.simpleName}."
        )
    }
    // Context is read here during composition because the side-effect lambda runs outside it. It
    // is later used to resolve titles and to show toasts.
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    // setClipEntry below is a suspending call, so this handler runs in a coroutine.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            AboutContract.SideEffect.NavigateBack -> navigator.back()
            is AboutContract.SideEffect.NavigateToUrlInternal -> {
                // The title is a text resource, not a String, so it is resolved with the captured
                // context before it is passed to the navigator.
                navigator.navigateToWebsiteInternal(
                    url = sideEffect.url,
                    title = sideEffect.title.asString(context)
                )
            }

            is AboutContract.SideEffect.NavigateToUrlExternal -> {
                navigator.navigateToWebsiteExternal(url = sideEffect.url)
            }

            AboutContract.SideEffect.NavigateToLicenses -> navigator.navigateToLicenses()
            AboutContract.SideEffect.NavigateToAnalyticsConsent -> {
                // The consent screen reports its result through this callback, which feeds it back
                // to the view model as SetAnalyticsConsents. The updated state then returns
                // through uiState.
                navigator.navigateToAnalyticsConsent(onResult = {
                    viewModel.onAction(AboutContract.Intent.SetAnalyticsConsents(it))
                })
            }
            is AboutContract.SideEffect.ShowAnalyticsConsentError -> {
                // The error message is passed through unchanged, and the navigator decides how to
                // present it.
                navigator.showAnalyticsConsentError(errorMessage = sideEffect.errorMessage)
            }
            is AboutContract.SideEffect.CopyToClipboard -> {
                // The token is copied as plain text under the fixed clip label "label".
                clipboard.setClipEntry(
                    ClipEntry(
                        ClipData.newPlainText(
                            "label",
                            sideEffect.token
                        )
                    )
                )
            }
            is AboutContract.SideEffect.ShowToast -> showToast(
                context = context,
                params = sideEffect.params
            )
        }
    }

    // Collection follows the lifecycle, so state updates are not gathered while the screen is
    // stopped. Each new value recomposes AboutContent.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Both texts are converted to AnnotatedString here, and every callback just wraps one intent.
    // This keeps AboutContent unaware of the view model.
    AboutContent(
        appVersion = uiState.appVersion.rememberAnnotatedString(),
        isConsentItemVisible = uiState.isConsentItemVisible,

        fcmToken = uiState.fcmToken.rememberAnnotatedString(),
        isFcmTokenVisible = uiState.isFcmTokenVisible,

        onBackClick = { viewModel.onAction(AboutContract.Intent.BackClick) },
        onWebsiteClick = { viewModel.onAction(AboutContract.Intent.WebsiteClick) },
        onTermsOfServiceClick = { viewModel.onAction(AboutContract.Intent.TermsOfServiceClick) },
        onPrivacyPolicyClick = { viewModel.onAction(AboutContract.Intent.PrivacyPolicyClick) },
        onLicensesClick = { viewModel.onAction(AboutContract.Intent.LicensesClick) },
        onAnalyticsConsentClick = { viewModel.onAction(AboutContract.Intent.AnalyticsConsentClick) },
        onShowFcmTokenClick = { viewModel.onAction(AboutContract.Intent.ShowFcmTokenClick) },
        onFcmTokenClick = { viewModel.onAction(AboutContract.Intent.FcmTokenClick(it)) },
    )
}

@Composable
internal fun AboutContent(
    appVersion: AnnotatedString,
    isConsentItemVisible: Boolean,

    fcmToken: AnnotatedString,
    isFcmTokenVisible: Boolean,

    onBackClick: () -> Unit,
    onWebsiteClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onAnalyticsConsentClick: () -> Unit,

    onShowFcmTokenClick: () -> Unit,
    onFcmTokenClick: (String) -> Unit,
) {
    // The outer column fills the screen, and its insets padding keeps the header and footer clear
    // of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's back arrow calls onBackClick. Navigation only happens once the view model
        // emits NavigateBack.
        Header(
            params = HeaderParams.createSimple(
                title = stringResource(R.string.options_about_quamera),
                back = ClickableItem.Show(onBackClick)
            )
        )
        // A weight of 1f gives the option list all the height the header and footer leave free,
        // which pins the version footer to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    text = stringResource(R.string.profile_quamera_website),
                    onClick = onWebsiteClick,
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    text = stringResource(R.string.options_about_terms_of_service),
                    onClick = onTermsOfServiceClick,
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // When the flag is false, the consent row is left out and four rows remain. When it is
            // true, the row sits between terms of service and privacy policy.
            if (isConsentItemVisible) {
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.analytics_consent),
                        onClick = onAnalyticsConsentClick,
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    text = stringResource(R.string.options_about_privacy_policy),
                    onClick = onPrivacyPolicyClick,
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    text = stringResource(R.string.options_licences),
                    onClick = onLicensesClick,
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        // The whole footer, version line included, is one tap target that sends ShowFcmTokenClick.
        // The token text inside it has its own clickable, and the innermost clickable handles taps
        // that land on it.
        Column(
            modifier = Modifier
                .clickable(onClick = { onShowFcmTokenClick() })
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = appVersion,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS
            )
            // Changing isFcmTokenVisible animates the token in or out, so the footer grows or
            // shrinks instead of jumping.
            AnimatedVisibility(visible = isFcmTokenVisible) {
                Text(
                    text = fcmToken,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .clickable(onClick = { onFcmTokenClick(fcmToken.toString()) }),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS
                )
            }
        }
    }
}

/**
 * The preview uses fixed sample strings and no-op callbacks, with both flags set to true, so every
 * optional element, the consent row and the token, is drawn.
 */
@Preview
@Composable
private fun AboutContentPreview() {
    QuameraTheme {
        AboutContent(
            appVersion = buildAnnotatedString { append("Quamera v6.00") },
            isConsentItemVisible = true,
            fcmToken = buildAnnotatedString { append("123456789ABCDEF") },
            isFcmTokenVisible = true,
            onBackClick = { },
            onWebsiteClick = { },
            onTermsOfServiceClick = { },
            onPrivacyPolicyClick = { },
            onLicensesClick = { },
            onAnalyticsConsentClick = {},
            onShowFcmTokenClick = {},
            onFcmTokenClick = {},
        )
    }
}
