/*
 * Shows one lazy-list item with a booking screen's time slots, chosen by the current
 * TimeSlotsState. Data shows a horizontally scrolling row of slots, Loading shows a centered
 * loader, and EmptyOnDate and Empty show empty-state composables supplied by the activity. The
 * class keeps the state, row modifier, scroll state and activity it is built with. It is invoked
 * with the enclosing list's LazyItemScope, which it needs for item animation. A separator and an
 * 8dp spacer follow the state content whichever branch is shown.
 */
package net.quamera.customer.booking.activities

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Loader
import net.quamera.common.ui.calendar.TimeSlot
import net.quamera.common.ui.separator.Separator
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel

/**
 * The state is a constructor val, so showing a different state takes a new instance built with it.
 */
internal class TimeSlotsListItem(
    private val timeSlotsState: StreamlinedTimeSlotsViewModel.TimeSlotsState,
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val activity: StreamlinedTimeSlotsActivity,
) {
    /**
     * Can only be called where a LazyItemScope exists, that is, inside a lazy list's item content.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Brings the scope into reach so animateItem, a LazyItemScope member, resolves.
        with(scope) {
            // The constructor modifier is not used here; only the inner LazyRow receives it.
            Column(
                modifier = Modifier.animateItem(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The lambda must read state rather than timeSlotsState, so that content fading
                // out keeps drawing the state it was shown with.
                Crossfade(timeSlotsState) { state ->
                    when (state) {
                        is StreamlinedTimeSlotsViewModel.TimeSlotsState.Data -> {
                            // The caller owns lazyListState, so the row's scroll position is held
                            // outside this class.
                            LazyRow(
                                modifier = modifier,
                                state = lazyListState,
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // No key is given, so slots are identified by their position in
                                // the list.
                                items(state.timeSlots) {
                                    // Every slot carries the same test tag.
                                    TimeSlot(
                                        Modifier
                                            .testTag("streamlined_time_slots_time_slot"),
                                        it
                                    )
                                }
                            }
                        }

                        is StreamlinedTimeSlotsViewModel.TimeSlotsState.Loading -> {
                            // fillMaxWidth gives the loader room to center horizontally. Because
                            // padding follows size, the 16dp padding falls inside the 80dp box.
                            Box(Modifier.fillMaxWidth()) {
                                Loader(
                                    Modifier
                                        .size(80.dp)
                                        .padding(vertical = 16.dp)
                                        .align(Alignment.Center)
                                )
                            }
                        }

                        is StreamlinedTimeSlotsViewModel.TimeSlotsState.EmptyOnDate -> {
                            // with(state) lets avatar, title and both buttons read as this state's
                            // own properties.
                            with(state) {
                                activity.NoTimeSlotsOnDate(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    avatar = avatar,
                                    title = title,
                                    primaryButton = primaryButton,
                                    secondaryButton = secondaryButton,
                                )
                            }
                        }

                        is StreamlinedTimeSlotsViewModel.TimeSlotsState.Empty -> {
                            with(state) {
                                // Unlike EmptyOnDate, this branch passes a description and no
                                // avatar, and it is not stretched to full width.
                                activity.NoTimeSlots(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp, vertical = 28.dp
                                    ),
                                    title = title,
                                    description = description,
                                    primaryButton = primaryButton,
                                    secondaryButton = secondaryButton
                                )
                            }
                        }
                    }
                }
                // These sit outside Crossfade, so they stay in place while the state content
                // fades.
                Separator()
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
