package net.quamera.customer.activities.booksyclub

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel

/**
 * Quamera Club waitlist screen. Static title and subtitle sit above a card and a bottom button, and
 * both the card and the button follow the view model's screen state.
 */
class QuameraClubWaitlistActivity : BaseComposeViewModelActivity<QuameraClubWaitlistViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraClubPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraClubWaitlistViewModel,
    ) {
        // Delegates unchanged to the base class. This override carries the @PreviewParameter, so
        // previews take the view model from QuameraClubPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraClubWaitlistViewModel) {
        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // state.
        val state by viewModel.screenState.collectAsStateWithLifecycle()

        Box(
            modifier = getDefaultRootModifier(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first, so the Column below paints over the background.
            QuameraClubBackground()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Header(
                        HeaderParams.createComplex(
                            null,
                            rightButton = ClickableContent(
                                IconParams(
                                    iconId = R.drawable.control_back,
                                    tint = QuameraColor.ContentWhite,
                                ),
                                callback = ::backPressed,
                            ),
                        ),
                    )

                    // Shares the header's Box and is aligned to its end edge, so it sits on the
                    // header row rather than below it.
                    EarlyAccessBadge(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                    )
                }

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.quamera_club_common_title),
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.headingXL,
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.quamera_club_common_subtitle),
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.paragraphM,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The lambda uses its own `it` rather than `state`, so the outgoing card keeps
                // drawing the previous state while it fades out.
                Crossfade(
                    targetState = state,
                    modifier = Modifier,
                    label = "WaitlistCardCrossfade",
                ) {
                    QuameraClubWaitlistCard(waitingState = it)
                }

                // Takes all leftover height, pinning the action area to the bottom whatever the
                // card's size.
                Spacer(modifier = Modifier.weight(1f))

                // Only Idle shows the disclaimer under its button, so switching to Success
                // shortens the bottom block.
                when (state) {
                    QuameraClubWaitlistViewModel.ScreenState.Idle -> {
                        IdleButton(onClick = viewModel::onRequestAccessClicked)

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
                            text = stringResource(R.string.quamera_club_early_access_detail_disclaimer),
                            color = QuameraTheme.colors.contentSecondary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphXS
                        )
                    }

                    QuameraClubWaitlistViewModel.ScreenState.Success -> {
                        SuccessButton(onClick = viewModel::onGoToMyQuameraClicked)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
