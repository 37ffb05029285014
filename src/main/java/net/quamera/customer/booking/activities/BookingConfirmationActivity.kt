/*
 * Renders the booking confirmation screen from the view model's uiState stream. MainContent
 * collects the state and crossfades between states. An Error state replaces everything with a
 * full-screen error. Any other state shows a centred column of loader or status icon, title,
 * description, an add-to-calendar button on Success only, an optional discount banner and an
 * optional confirm button. The supplier overload exists for previews fed by
 * BookingConfirmationPreviewProvider and only forwards to the base class, while every click is
 * routed back to the view model.
 */
package net.quamera.customer.booking.activities

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.views.FullScreenError
import net.quamera.customer.booking.views.TrySomethingNewConfirmationDiscountBanner

/**
 * The loader and the status icon share this size, so Loading and the later states occupy the same
 * square.
 */
private val STATUS_ICON_SIZE = 96.dp

class BookingConfirmationActivity : BaseActivity<BookingConfirmationViewModel>() {

    /**
     * The PreviewParameter annotation lets tooling call this overload once per supplier from
     * BookingConfirmationPreviewProvider, and the body just hands the supplier to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BookingConfirmationPreviewProvider::class)
        viewModelSupplier: @Composable () -> BookingConfirmationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BookingConfirmationViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so no
        // recomposition is triggered while the activity is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content lambda reads the state parameter, not uiState, so the outgoing screen
            // keeps drawing its own state during the 600 ms fade instead of flashing the new one.
            Crossfade(
                targetState = uiState,
                animationSpec = tween(durationMillis = 600)
            ) { state ->
                if (state is BookingConfirmationViewModel.UiState.Error) {
                    FullScreenError(
                        params = state.fullScreenErrorParams,
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This spacer and the one below both have weight 1, so the icon, text and
                        // calendar button sit vertically centred, while the banner and confirm
                        // button are pushed to the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        // Only Loading draws the loader, and the icon below is checked separately,
                        // so a Loading state that also carries an icon would show both stacked.
                        if (state is BookingConfirmationViewModel.UiState.Loading) {
                            Loader(modifier = Modifier.size(STATUS_ICON_SIZE))
                        }
                        state.icon?.let {
                            CircleModalIcon(params = it, modifier = Modifier.size(STATUS_ICON_SIZE))
                        }
                        // Both helpers accept null, so a state without a title or description
                        // simply leaves that slot empty.
                        Title(state.title)
                        Description(state.description)
                        // Only Success gets the calendar button, and its click goes straight to
                        // the view model.
                        if (state is BookingConfirmationViewModel.UiState.Success) {
                            AddToCalendarButton(viewModel::onAddToCalendarClicked)
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The banner sits below the second weighted spacer, so when shown it is
                        // anchored near the bottom above the confirm button.
                        if (state.showDiscountBanner) {
                            TrySomethingNewConfirmationDiscountBanner(
                                modifier = Modifier.padding(vertical = 12.dp),
                                onTermsClick = viewModel::onTrySomethingNewTermsClick
                            )
                        }
                        // A missing onClick becomes an empty lambda, so the button still renders
                        // but does nothing when tapped.
                        state.confirmButton?.let {
                            SecondaryButton(
                                text = it.content,
                                modifier = Modifier.padding(vertical = 12.dp),
                                onClick = it.onClick ?: {}
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Title(text: String?) {
        // The safe call skips null text, and inside the lambda the outer text is smart-cast to
        // non-null, so it is passed to Text directly.
        text?.composableLetNotEmpty {
            Text(
                text = text,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL
            )
        }
    }

    @Composable
    private fun Description(text: String?) {
        // Unlike Title, no style or colour is set here, so the text falls back to the ambient Text
        // defaults.
        text?.composableLetNotEmpty { notEmpty ->
            Text(
                text = notEmpty,
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun AddToCalendarButton(onClick: () -> Unit) {
        // The icon is placed left of the localized reminder label, and the top padding separates
        // the button from the description above it.
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(R.string.bookings_add_reminder),
                icon = IconParams(R.drawable.calendar_plus, QuameraColor.Unspecified)
            ),
            size = ActionButtonParams.Size.Medium,
            modifier = Modifier.padding(top = 16.dp),
            onClick = onClick
        )
    }
}
