/*
 * Supports the booking time-slot screen with four helpers. One maps an appointment time of day to
 * the first configured hour of that period. Two place Compose content in existing ComposeView
 * hosts, and that content is driven by TimeSlotsViewModel flags and callbacks. The last switches a
 * classic LinearLayout between the old and new no-availability layouts. The snack bar waits
 * animation_duration before sliding in, hides itself after snack_bar_display_duration, and reports
 * the close back to the view model.
 */
package net.quamera.customer.utils

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import net.quamera.common.ui.banners.SnackBar
import net.quamera.common.ui.banners.SnackBarParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.config.DaytimeThresholds
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.views.compose.booking.BookingNoTimeSlotsAvailability
import net.quamera.customer.views.compose.booking.BookingNoTimeSlotsAvailabilityParams

object TimeSlotsUtils {

    @JvmStatic
    fun mapAppointmentTimeToStartHour(appointmentTime: AppointmentTime, daytimeThresholds: DaytimeThresholds): Hour {
        // AFTERNOON and EVENING select their own threshold lists, and every other value falls back
        // to the morning list.
        val timesOfDay = when (appointmentTime) {
            AppointmentTime.AFTERNOON -> daytimeThresholds.afternoon
            AppointmentTime.EVENING -> daytimeThresholds.evening
            else -> daytimeThresholds.morning
        }
        // Only the first entry of the list is used, and a null list passes null straight to
        // Hour.fromString.
        return Hour.fromString(timesOfDay?.firstOrNull())
    }

    @JvmStatic
    fun setupTimeSlotChangedSnackBar(hostView: ComposeView, viewModel: TimeSlotsViewModel) {
        hostView.setContent {
            // Local visibility is separate from the view model flag, which only starts the delayed
            // show.
            var isVisible by remember { mutableStateOf(false) }
            val animationDuration = integerResource(R.integer.animation_duration).toLong()
            if (viewModel.showTimeSlotChangedSnackBar) {
                // Keyed on Unit, this runs once while the flag stays true in composition, showing
                // the bar animation_duration milliseconds later.
                LaunchedEffect(Unit) {
                    delay(animationDuration)
                    isVisible = true
                }
            }
            // Both lambdas return the full height, so the bar enters from one full height below
            // its place and leaves the same way.
            AnimatedVisibility(
                isVisible,
                enter = slideInVertically { height -> height },
                exit = slideOutVertically { height -> height }
            ) {
                val duration = integerResource(R.integer.snack_bar_display_duration).toLong()
                // This effect sits inside the animated content, so it restarts on each appearance
                // and auto-closes via onSnackBarClosed() without an argument.
                LaunchedEffect(Unit) {
                    delay(duration)
                    isVisible = false
                    viewModel.onSnackBarClosed()
                }
                SnackBar(
                    params = SnackBarParams(
                        null,
                        description = stringResource(R.string.appointment_schedule_changed),
                        headerIcon = ClickableContent(content = R.drawable.control_info_circle_fill_off, onClick = remember { {} }),
                        close = ClickableItem.Show(remember(viewModel) {
                            {
                                // A manual close hides the bar at once and calls
                                // onSnackBarClosed(true), unlike the timed close.
                                isVisible = false
                                viewModel.onSnackBarClosed(true)
                            }
                        })
                    )
                )
            }
        }
    }

    @JvmStatic
    fun setupNewNoAvailabilityView(hostView: ComposeView, viewModel: TimeSlotsViewModel, onFindFirstAvailableClicked: () -> Unit) {
        hostView.setContent {
            // While the flag is false, the host composes nothing.
            if (viewModel.showNoAvailabilityView) {
                val params = BookingNoTimeSlotsAvailabilityParams(
                    onFindFirstClicked = onFindFirstAvailableClicked,
                    joinWaitListButton = if (viewModel.showJoinWaitListButton()) ClickableItem.Show(remember(viewModel) {
                        { viewModel.onJoinWaitListClicked() }
                    }) else ClickableItem.Hide
                )
                BookingNoTimeSlotsAvailability(
                    params,
                    Modifier.fillMaxSize()
                )
            }
        }
    }

    @JvmStatic
    fun configureLayoutForNoAvailabilityView(
        showNewNoAvailabilityView: Boolean,
        mainLayout: LinearLayout,
        servicesRecycler: RecyclerView,
        noSlotsView: View,
        summaryLayout: View
    ) {
        (servicesRecycler.layoutParams as LinearLayout.LayoutParams).apply {
            // With the new view, the recycler wraps its content and takes no leftover space.
            // Otherwise weight 1 with height 0 makes it fill the space left in the LinearLayout.
            if (showNewNoAvailabilityView) {
                weight = 0f
                height = LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                weight = 1f
                height = 0
            }
        }.also {
            // The params are assigned back to the recycler so the size change is applied.
            servicesRecycler.layoutParams = it
        }
        // Rebinds every item after the sizing change; nothing happens if no adapter is set.
        servicesRecycler.adapter?.notifyDataSetChanged()
        // The main layout wraps its content for the new view and fills its parent otherwise.
        mainLayout.updateLayoutParams {
            height = if (showNewNoAvailabilityView) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The old no-slots view and the summary are both hidden exactly when the new view is used.
        noSlotsView.visibility = if (showNewNoAvailabilityView) View.GONE else View.VISIBLE
        summaryLayout.visibility = if (showNewNoAvailabilityView) View.GONE else View.VISIBLE
    }
}
