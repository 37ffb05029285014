/*
 * Renders the feedback and support screen and links it to FeedbackViewModel. Taps become intents
 * sent through onAction, and effects from the view model's sideEffect stream become navigator
 * calls. FeedbackScreen wires up the view model and navigator, while FeedbackContent takes only
 * click callbacks, so the preview can draw it without a view model.
 */
package net.quamera.customer.features.feedback.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.features.feedback.impl.navigation.FeedbackNavigator
import net.quamera.shared.lifecycle.viewmodel.ObserveAsEvents
import net.quamera.shared.navigation.rememberComposeNavigatorOf
import androidx.compose.ui.res.stringResource
import net.quamera.customer.basic.R

@Composable
internal fun FeedbackScreen(
    viewModel: FeedbackViewModel = hiltViewModel<FeedbackViewModel>()
) {
    val navigator = rememberComposeNavigatorOf<FeedbackNavigator>()
    // Navigation happens only here, in response to side effects, so the view model decides when to
    // go back or open either page; taps never call the navigator directly.
    ObserveAsEvents(viewModel.sideEffect) { effect ->
        when (effect) {
            FeedbackContract.SideEffect.NavigateBack -> navigator.back()
            FeedbackContract.SideEffect.NavigateToFacebook -> navigator.navigateToFacebookPage()
            FeedbackContract.SideEffect.NavigateToGoogle -> navigator.navigateToGooglePage()
        }
    }
    // Each callback sends one intent: back sends BackClick, the first option sends FacebookClick
    // and the second sends GoogleClick.
    FeedbackContent(
        onBackClick = { viewModel.onAction(FeedbackContract.Intent.BackClick) },
        onFacebookClick = { viewModel.onAction(FeedbackContract.Intent.FacebookClick) },
        onGoogleClick = { viewModel.onAction(FeedbackContract.Intent.GoogleClick) },
    )
}

@Composable
internal fun FeedbackContent(
    onBackClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit,
) {
    // statusBarsPadding comes after background, so the background color also fills the area behind
    // the status bar while the content starts below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
    ) {
        Header(
            HeaderParams.createSimple(
                title = stringResource(R.string.profile_feedback_and_support),
                back = ClickableItem.Show(onClick = onBackClick)
            )
        )
        // Only the two options get 16dp horizontal padding; the header above them spans the full
        // width.
        ListingBasicOption(
            ListingBasicOptionParams(
                text = stringResource(R.string.options_feedback_show_love),
                onClick = onFacebookClick
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        ListingBasicOption(
            ListingBasicOptionParams(
                text = stringResource(R.string.options_feedback_rate),
                onClick = onGoogleClick
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Preview
@Composable
private fun FeedbackContentPreview() {
    // The theme wrapper is needed because FeedbackContent reads QuameraTheme.colors for its
    // background.
    QuameraTheme {
        FeedbackContent(
            onFacebookClick = {},
            onGoogleClick = {},
            onBackClick = {},
        )
    }
}
