/*
 * Renders the booking-confirmation screen from the view model's state flow. Each new state becomes
 * the target of a 600 ms crossfade. An Error state swaps the whole content for a full-screen
 * error. Every other state fills a centered column, which shows a leading visual, an optional
 * icon, a title and a description, plus a calendar button on Success, then an optional discount
 * banner and an optional confirm button at the bottom. Button and banner clicks go back to
 * view-model methods, so the screen holds no state of its own beyond what it collects.
 */
package net.quamera.customer.activities.bookingpayment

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.booking.views.FullScreenError
import net.quamera.customer.booking.views.TrySomethingNewConfirmationDiscountBanner
import net.quamera.customer.mvvm.bookingpayment.BookingConfirmViewModel

/**
 * Activity responsible for displaying the booking confirmation result.
 *
 * It shows a loader while the booking is being confirmed, then transitions
 * into the result state with an appropriate icon, text description, and
 * optional action buttons (e.g., "Add to Calendar" on success).
 *
 * State transitions are animated with a [Crossfade].
 */
class BookingConfirmActivity : BaseComposeViewModelActivity<BookingConfirmViewModel>() {

    /**
     * This overload passes straight to the base implementation, and its annotation lets previews
     * supply view models from BookingConfirmationPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BookingConfirmationPreviewProvider::class)
        viewModelSupplier: @Composable () -> BookingConfirmViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: BookingConfirmViewModel) {
        // Collection follows the lifecycle, so emissions arriving while the screen is in the
        // background are not collected, and each emitted state recomposes the crossfade below with
        // a new target.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Crossfade handles the transition between loading and result states.
            // Error state replaces the whole screen; other states show the result card.
            Crossfade(
                targetState = uiState.value,
                animationSpec = tween(600),
            ) { value ->
                when (value) {
                    is BookingConfirmViewModel.UiState.Error -> {
                        // The error state takes the full size with no padding or spacers, and
                        // everything it shows comes from the state's fullScreenErrorParams.
                        FullScreenError(
                            params = value.fullScreenErrorParams,
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }

                    else -> {
                        // icon, title, description, showDiscountBanner and confirmButton are read
                        // from the UiState type itself, so every non-error state, Loading
                        // included, must provide them.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This spacer and the one after the calendar button have equal weight,
                            // so they split the free height evenly: the status block sits in the
                            // vertical middle, and the banner and confirm button are pushed to the
                            // bottom.
                            Spacer(modifier = Modifier.weight(1f))

                            // Only the leading visual depends on the state subtype here: Loading
                            // shows a spinner, Blik waiting shows a 250 dp animation, and other
                            // states show nothing, though the icon and title below still render
                            // for all of them.
                            when (value) {
                                is BookingConfirmViewModel.UiState.Loading -> {
                                    Loader(
                                        modifier = Modifier.size(STATUS_ICON_SIZE),
                                    )
                                }

                                is BookingConfirmViewModel.UiState.WaitingForBlikConfirmation -> {
                                    // Animation shown while waiting for the Blik payment confirmation.
                                    AnimationFromSource(
                                        params = AnimationFromSourceParams(
                                            source = R.raw.blik_waiting_for_confirm_animation,
                                        ),
                                        modifier = Modifier.size(250.dp),
                                    )
                                }

                                else -> Unit
                            }

                            // A state without an icon draws nothing here, and the test tag lets
                            // Espresso find the icon when it is present.
                            value.icon?.let { icon ->
                                CircleModalIcon(
                                    params = icon,
                                    modifier = Modifier
                                        .size(STATUS_ICON_SIZE)
                                        .testTag(EspressoTestTags.RESULT_ICON),
                                )
                            }

                            // Title takes a non-null String, so even the Loading and Blik waiting
                            // states must carry title text.
                            Title(value.title)

                            // A null description is skipped inside Description, so states without
                            // one just collapse this row.
                            Description(value.description)

                            // The reminder button appears only for Success, and its click is
                            // handled entirely by the view model.
                            if (value is BookingConfirmViewModel.UiState.Success) {
                                AddToCalendarButton(
                                    onClick = viewModel::onAddToCalendarClicked,
                                )
                            }

                            Spacer(modifier = Modifier.weight(1f))

                            // The banner follows a flag carried on the state, not the state
                            // subtype, and its terms link is forwarded to the view model. In the
                            // confirm button below, a null onClick falls back to an empty lambda,
                            // so the button still shows but clicks do nothing.
                            if (value.showDiscountBanner) {
                                TrySomethingNewConfirmationDiscountBanner(
                                    modifier = Modifier.padding(vertical = 12.dp),
                                    onTermsClick = viewModel::onTrySomethingNewTermsClick,
                                )
                            }

                            // Confirm button is optional – only rendered when the state provides one.
                            value.confirmButton?.let { confirmButton ->
                                SecondaryButton(
                                    modifier = Modifier
                                        .padding(vertical = 12.dp)
                                        .testTag(EspressoTestTags.CONFIRM_BUTTON),
                                    text = confirmButton.content,
                                    onClick = confirmButton.onClick ?: {},
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a full-width, centered heading with 16 dp of vertical padding, tagged so tests can
     * read the title.
     */
    @Composable
    private fun Title(text: String) {
        Text(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .testTag(EspressoTestTags.TITLE),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingL,
            text = text,
        )
    }

    @Composable
    private fun Description(text: String?) {
        // The safe call skips a null description entirely; any other text goes to
        // composableLetNotEmpty, whose block receives it as it.
        text?.composableLetNotEmpty {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
                text = buildAnnotatedString {
                    // Only plain text is appended, so the annotated string carries no spans or
                    // styling.
                    append(it)
                },
            )
        }
    }

    /**
     * Draws a medium secondary button with the calendar icon to the left of the localized reminder
     * label, set 16 dp below the description, with the icon color left Unspecified.
     */
    @Composable
    private fun AddToCalendarButton(
        onClick: () -> Unit,
    ) {
        SecondaryButton(
            modifier = Modifier.padding(top = 16.dp),
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(R.string.bookings_add_reminder),
                icon = IconParams(R.drawable.calendar_plus, QuameraColor.Unspecified),
            ),
            size = ActionButtonParams.Size.Medium,
            onClick = onClick,
        )
    }

    /** Test tag constants used by Espresso tests. */
    object EspressoTestTags {
        /**
         * These string values must match the ones Espresso tests look up, so renaming any of them
         * breaks those tests.
         */
        const val RESULT_ICON = "booking_confirm_result_icon"
        const val TITLE = "booking_confirm_title"
        const val CONFIRM_BUTTON = "booking_confirm_confirm_button"
    }
}

/**
 * The loader and the result icon share this size, so crossfading from Loading to a result keeps
 * the same 112 dp square and the layout below does not shift. The Blik animation uses its own 250
 * dp.
 */
private val STATUS_ICON_SIZE = 112.dp
