/*
 * Renders a full-screen onboarding page for the in-touch chat feature and connects its user
 * actions to a view model. InTouchOnboardingScreen turns the system back gesture, the header close
 * icon and the "got it" button into intents for the view model. It also listens to the view
 * model's side effects and calls the navigator when NavigateBack arrives. InTouchOnboardingContent
 * holds no state and takes only callbacks, so it can be drawn without a view model. Its layout is
 * a fixed header, a scrollable middle with an image, texts and benefit rows, and a fixed footer
 * with the button and a disclaimer.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.customer.basic.R as BasicR
import net.quamera.customer.features.intouchchat.impl.R

/**
 * Navigation happens only when a side effect arrives, never straight from a click, so the view
 * model decides whether a click leaves the screen.
 */
@Composable
internal fun InTouchOnboardingScreen(viewModel: InTouchOnboardingViewModel = hiltViewModel()) {
    val navigator = currentComposeNavigator

    // Sends system back through the same BackClick intent as the close icon, so both paths get
    // identical handling in the view model.
    BackHandler {
        viewModel.onAction(InTouchOnboardingIntent.BackClick)
    }

    // Runs once for each side effect the view model emits; NavigateBack is the only case handled
    // here, and it pops the current destination.
    ObserveAsEvents(viewModel.sideEffect) {
        when (it) {
            InTouchOnboardingSideEffect.NavigateBack -> navigator.back()
        }
    }

    // Both callbacks just forward an intent, so any change in click behaviour belongs in the view
    // model rather than in this composable.
    InTouchOnboardingContent(
        onBackClick = { viewModel.onAction(InTouchOnboardingIntent.BackClick) },
        onGotItClick = { viewModel.onAction(InTouchOnboardingIntent.GotItClick) },
    )
}

@Composable
private fun InTouchOnboardingContent(
    onBackClick: () -> Unit,
    onGotItClick: () -> Unit,
) {
    // The background is set before the inset paddings, so colour fills the area behind the status
    // and navigation bars while the header and footer sit clear of them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The close icon is the only end control, and it triggers onBackClick, the same path as
        // the system back gesture.
        HeaderSmall(
            params = HeaderSmallParams(
                null,
                text = stringResource(BasicR.string.in_touch_onboarding_header),
                firstEndIcon = ClickableContent(
                    content = IconParams(
                        iconId = BasicR.drawable.control_close_large,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = onBackClick,
                ),
            ),
        )

        // weight(1f) gives this column all the height left after the header and footer, and
        // verticalScroll scrolls its content inside that space, so the footer button stays pinned
        // at the bottom on short screens.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
        ) {
            // The image is decorative, so it has no content description; its 12dp padding adds to
            // the column's 24dp, insetting it 36dp from each screen edge, and Crop fills that
            // width.
            Image(
                painter = painterResource(R.drawable.in_touch_onboarding),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = stringResource(BasicR.string.in_touch_onboarding_title),
                style = QuameraTheme.typography.headingXL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
            )

            Text(
                text = stringResource(BasicR.string.in_touch_onboarding_subtitle),
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            )

            // spacedBy places 8dp between neighbouring benefit rows only, giving three gaps for
            // the four rows.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            ) {
                InTouchOnboardingBenefit(stringResource(BasicR.string.in_touch_onboarding_benefit_reach_businesses))
                InTouchOnboardingBenefit(stringResource(BasicR.string.in_touch_onboarding_benefit_quick_message))
                InTouchOnboardingBenefit(stringResource(BasicR.string.in_touch_onboarding_benefit_real_time_updates))
                InTouchOnboardingBenefit(stringResource(BasicR.string.in_touch_onboarding_benefit_all_conversations))
            }
        }

        // This footer sits outside the scrolling column, so the button and disclaimer stay visible
        // however long the middle content is.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp),
        ) {
            // What GotItClick does is decided by the view model; this button only sends the
            // intent.
            PrimaryButton(
                text = stringResource(BasicR.string.got_it),
                color = ActionButtonParams.PrimaryColor.Black,
                onClick = onGotItClick,
            )

            Text(
                text = stringResource(BasicR.string.in_touch_onboarding_disclaimer),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }
    }
}

/**
 * fillMaxWidth is chained onto the caller's modifier, so any modifier a caller passes is kept and
 * the row still spans the full width.
 */
@Composable
private fun InTouchOnboardingBenefit(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        Icon(
            painter = painterResource(net.quamera.customer.basic.R.drawable.control_tick_small),
            contentDescription = null,
            tint = QuameraTheme.colors.contentViolet,
            modifier = Modifier.size(24.dp),
        )

        Text(
            text = text,
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * Calls the content with no-op callbacks, so it draws without a view model or navigator.
 */
@Composable
private fun InTouchOnboardingContentPreview() {
    InTouchOnboardingContent(
        onBackClick = {},
        onGotItClick = {},
    )
}
