/*
 * A FrameLayout that shows a Compose-built home-screen section about the user's next booking.
 * Callers pass a BookingBox and click callbacks to assign. It decides from the booking's status
 * whether there is an upcoming appointment, then builds the content: a header label, an optional
 * "show all" button, and either an appointment card or a button leading to the user's
 * appointments. The binding is created when the view is constructed, so assign works from then on,
 * and each call replaces the content set by the previous one.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.UpcomingAppointmentCard
import net.quamera.customer.views.compose.UpcomingAppointmentCardParams

class HomeUpcomingAppointmentView : FrameLayout {

    // region Init

    constructor(context: Context) : this(context, null)
    /**
     * Passes attrs on to FrameLayout so the view can be inflated from XML layouts; the
     * one-argument constructor delegates here with null attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Initialized during construction, before any assign call; assign reaches the hosted
     * ComposeView only through this binding.
     */
    private var binding: ViewComposeBinding = inflateView(R.layout.view_compose)

    // endregion Init

    // region Public methods

    fun assign(
        bookingBox: BookingBox?,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        onAppointmentClick: () -> Unit,
        onShowAllAppointmentsClick: () -> Unit,
        onMyAppointmentsClick: () -> Unit,
        onQuameraPayClick: () -> Unit
    ) {
        // Only these four statuses count as an upcoming appointment. A null bookingBox yields a
        // null status, which is not in the list, so the result is false. Likewise a booking with
        // any other status falls back to the "no upcoming" label and the my-appointments button.
        val isFutureAppointment = listOf(
            BookingStatus.ACCEPTED,
            BookingStatus.WAITING_CONFIRMATION,
            BookingStatus.MODIFIED,
            BookingStatus.PROPOSED
        ).contains(bookingBox?.status)
        // setContent replaces any earlier composition on this ComposeView, so calling assign again
        // redraws the section with the new booking and callbacks captured by this lambda.
        binding.composeView.setContent {
            QuameraCustomerTheme {
                Column {

                    // Header
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 64.dp)
                            .padding(vertical = 8.dp)
                            .padding(
                                start = 16.dp,
                                end = 24.dp,
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Label
                        Text(
                            modifier = Modifier.weight(1f),
                            text = if (isFutureAppointment) stringResource(R.string.bookings_upcoming) else stringResource(R.string.bookings_no_upcoming),
                            style = QuameraTheme.typography.labelM,
                            color = QuameraTheme.colors.contentSecondary
                        )

                        // Show All Appointments
                        if (isFutureAppointment) {

                            // Shown only beside the "upcoming" label. It forwards taps to
                            // onShowAllAppointmentsClick.
                            TertiaryButton(
                                content = ActionButtonParams.Content.TextWithIconRight(
                                    text = stringResource(R.string.bookings_show_all),
                                    icon = IconParams(R.drawable.control_chevron_right_small),
                                ),
                                color = ActionButtonParams.TertiaryColor.White,
                                size = ActionButtonParams.Size.Large,
                                onClick = onShowAllAppointmentsClick
                            )
                        }
                    }

                    // Appointment card
                    if (isFutureAppointment && bookingBox != null) {
                        // The extra bookingBox != null check lets Kotlin smart-cast bookingBox to
                        // non-null for create. isFutureAppointment already implies a non-null
                        // booking, but the compiler cannot infer that from the list lookup. The
                        // card receives both onAppointmentClick and onQuameraPayClick.
                        UpcomingAppointmentCard(
                            params = UpcomingAppointmentCardParams.create(
                                bookingBox = bookingBox,
                                resourcesResolver = resourcesResolver,
                                localizationHelperResolver = localizationHelperResolver,
                                onQuameraPayClick = onQuameraPayClick,
                                onClick = onAppointmentClick
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .padding(bottom = 24.dp)
                        )
                    }
                    // No appointment button
                    else {
                        // Because isFutureAppointment is only true for a non-null booking, this
                        // branch runs exactly when the header shows the "no upcoming" text. The
                        // header and the body therefore always agree. Taps go to
                        // onMyAppointmentsClick.
                        SecondaryButton(
                            modifier = Modifier
                                .padding(horizontal = 48.dp)
                                .padding(bottom = 24.dp),
                            color = ActionButtonParams.SecondaryColor.Outlined,
                            content = ActionButtonParams.Content.TextWithIconRight(
                                text = stringResource(R.string.bookings_go_to_my),
                                icon = IconParams(R.drawable.control_right_arrow_small, QuameraColor.ContentWhite),
                            ),
                            onClick = onMyAppointmentsClick
                        )
                    }
                }
            }
        }
    }
}

// endregion Public methods
