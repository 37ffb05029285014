/*
 * Shows the booking time-slot screen by collecting the view model's UI state and drawing either a
 * full-screen error or a scrollable list of staffers, calendar, time slots, services and customer
 * notes, with an optional summary fixed below the list. Messages from the view model's
 * modifications flow are shown one at a time in a snackbar at the bottom. The list is built by
 * private LazyListScope extensions, each adding keyed items in a fixed order. Two one-time effects
 * scroll the lists the first time staffers or time-slot data arrive. The two internal composables
 * lay out the empty-state panels for no slots at all and for no slots on a chosen date.
 */
package net.quamera.customer.booking.activities

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel.ServicesState
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel.StaffersState
import net.quamera.customer.booking.mvvm.StreamlinedTimeSlotsViewModel.TimeSlotsState
import net.quamera.customer.booking.views.FullScreenError
import net.quamera.customer.booking.views.Summary
import net.quamera.customer.booking.views.SummaryParams

/**
 * Displays the date calendar and available time slots.
 */
class StreamlinedTimeSlotsActivity : BaseActivity<StreamlinedTimeSlotsViewModel>() {

    /**
     * Fixed keys for the items that appear once in the list. Lazy list keys must be unique within
     * one list, so each constant names exactly one item and lets Compose keep that item's state
     * and scroll anchor when items before it appear or disappear.
     */
    companion object {
        private const val STAFFERS_KEY = "STAFFERS"
        private const val CALENDAR_KEY = "CALENDAR"
        private const val TIME_SLOTS_KEY = "TIME_SLOTS"
        private const val SERVICE_TYPE_KEY = "SERVICE_TYPE"
        private const val ADD_SERVICE_BUTTON_KEY = "ADD_SERVICE_BUTTON"
        private const val BOOKING_NOTES_KEY = "BOOKING_NOTES"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = StreamlinedTimeSlotsPreviewProvider::class)
        viewModelSupplier: @Composable () -> StreamlinedTimeSlotsViewModel
    ) {
        // Delegates unchanged to the base class; the only addition is the preview provider
        // annotation on the parameter.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StreamlinedTimeSlotsViewModel) {
        // Collects only while the lifecycle is at least STARTED, which is the default, and
        // recomposes on each new value.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the flow object, so collection starts once and restarts only if a different
        // flow is returned. showSnackbar suspends until the current snackbar is dismissed, so each
        // later message waits its turn instead of replacing the one on screen.
        LaunchedEffect(viewModel.modifications) {
            viewModel.modifications.collect { message ->
                snackbarHostState.showSnackbar(message)
            }
        }

        // Box draws its children in order, so the snackbar host declared after the content sits
        // above it and is aligned to the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Binding the state to a local val allows the smart casts below. Data and Empty draw
            // the same screen, and any difference between them comes from the properties each one
            // supplies.
            when (val state = uiState) {
                is StreamlinedTimeSlotsViewModel.UiState.Error -> {
                    FullScreenError(
                        params = state.fullScreenErrorParams,
                        modifier = getDefaultRootModifier()
                    )
                }
                is StreamlinedTimeSlotsViewModel.UiState.Data, is StreamlinedTimeSlotsViewModel.UiState.Empty -> {
                    TimeSlotsScreen(
                        headerTitleRes = state.headerTitleRes,
                        staffersState = state.staffersState,
                        calendarParams = state.calendarParams,
                        timeSlotsState = state.timeSlotsState,
                        servicesState = state.servicesState,
                        modifier = getDefaultRootModifier(),
                        summaryParams = state.summaryParams,
                        notes = viewModel.customerNotes,
                        onNotesChanged = viewModel::onCustomerNotesChanged
                    )
                }
            }

            // SNACKBAR
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { snackbarData ->
                    SnackbarHostContent(viewModel, snackbarHostState)(snackbarData)
                }
            )
        }
    }

    /**
     * Holds only scroll state of its own: every value comes from the caller, and note edits go
     * back through onNotesChanged, so the notes on screen change only when the caller passes a new
     * string.
     */
    @Composable
    fun TimeSlotsScreen(
        @StringRes headerTitleRes: Int,
        staffersState: StaffersState?,
        calendarParams: CalendarParams.TimeSlots?,
        timeSlotsState: TimeSlotsState,
        servicesState: ServicesState?,
        summaryParams: SummaryParams?,
        modifier: Modifier = Modifier,
        notes: String,
        onNotesChanged: (String) -> Unit,
        ) {

        // Scroll state for the outer list that holds every section.
        val lazyListState = rememberLazyListState()
        // A separate scroll state handed to the time-slots item, kept apart from the outer list.
        val lazyListStateStaffer = rememberLazyListState()
        // Remembered flag that limits the auto-scroll below to one run while this composable stays
        // in composition.
        val staffersLoaded = remember { mutableStateOf(false) }

        // Keyed on the null check rather than the state object, so fresh staffer data does not
        // restart the effect. When staffers go from null to non-null, the staffers row becomes
        // index 0, and scrolling to index 1 brings the next item to the top. That item is the
        // calendar when present, otherwise the time slots. If staffers later go null and come
        // back, the flag blocks a second scroll.
        LaunchedEffect(staffersState != null) {
            if (staffersState != null && !staffersLoaded.value) {
                launch {
                    lazyListState.scrollToItem(1)
                    staffersLoaded.value = true
                }
            }
        }

        val timeSlotsLoaded = remember { mutableStateOf(false) }

        // Follows the same one-time pattern: the first time the state is Data, the inner time-slot
        // list is scrolled so that its second entry sits at the start.
        LaunchedEffect(timeSlotsState is TimeSlotsState.Data) {
            if (timeSlotsState is TimeSlotsState.Data && !timeSlotsLoaded.value) {
                launch {
                    lazyListStateStaffer.scrollToItem(1)
                    timeSlotsLoaded.value = true
                }
            }
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The back action calls the activity's onBackPressed.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    ClickableItem.Show(::onBackPressed),
                    stringResource(headerTitleRes)
                )
            )

            // weight(1f) gives the list all the height left over after the header, separator and
            // summary, so the summary stays visible instead of scrolling away with the list.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag("streamlined_time_slots_content_list"),
                state = lazyListState
            ) {
                // This order fixes the item indices as staffers, calendar, time slots, services,
                // notes, and the scroll to index 1 above depends on staffers coming first.
                staffersState?.let { staffers(staffersState = it) }
                calendarParams?.let { calendar(calendarParams = it) }
                timeSlotsList(timeSlotsState = timeSlotsState, lazyListState = lazyListStateStaffer)
                servicesState?.let { services(servicesState = it) }
                notes(customerNotes = notes, onNotesChanged = onNotesChanged)
            }

            Separator()

            // When the summary is null it is left out, and only the separator remains under the
            // list.
            summaryParams?.let {
                Summary(
                    params = summaryParams,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    private fun LazyListScope.staffers(staffersState: StaffersState, modifier: Modifier = Modifier) {
        item(key = STAFFERS_KEY) {
            StaffersItem(modifier = modifier, staffersState = staffersState.staffers)
        }
    }

    private fun LazyListScope.calendar(calendarParams: CalendarParams.TimeSlots, modifier: Modifier = Modifier) {
        item(key = CALENDAR_KEY) {
            // The helper returns an item-scoped composable, which is called here with the
            // LazyItemScope receiver.
            CalendarItemContent(calendarParams = calendarParams, modifier = modifier)(this)
        }
    }

    private fun LazyListScope.timeSlotsList(
        timeSlotsState: TimeSlotsState,
        lazyListState: LazyListState,
        modifier: Modifier = Modifier
    ) {
        item(key = TIME_SLOTS_KEY) {
            // Built the same way as the calendar item. It receives the inner scroll state from
            // TimeSlotsScreen and this activity instance.
            TimeSlotsListItem(timeSlotsState = timeSlotsState, modifier = modifier, lazyListState = lazyListState, activity = this@StreamlinedTimeSlotsActivity)(this)
        }
    }

    /**
     * Adds, in order, an optional badge, one item per service, an optional mobile-details item and
     * the add-service button. The button is always added, even when the service list is empty.
     */
    private fun LazyListScope.services(servicesState: ServicesState) {
        servicesState.serviceBadgeParams?.let {
            item(key = SERVICE_TYPE_KEY) {
                ServicesBadgeItem(
                    servicesState = servicesState
                )
            }
        }

        // Each key is a fixed prefix plus the service id, so ids must be unique within
        // servicesParams, because a lazy list throws on duplicate keys. The position comes from
        // indexOf, which returns the first equal element; for example, the third of three distinct
        // services gets index 2.
        items(
            items = servicesState.servicesParams,
            key = { params -> "SingleTimeSlotAppointmentBoxParams" + params.id }
        ) { servicesParams ->
            ServicesItemContent(servicesState.servicesParams)(this, servicesState.servicesParams.indexOf(servicesParams))
        }

        if (servicesState.mobileDetailsParams != null) {
            // Has no key, so Compose tracks this item by its position in the list.
            item() {
                MobileDetailsItem(servicesState = servicesState)
            }
        }

        item(key = ADD_SERVICE_BUTTON_KEY) {
            AddServiceButtonItem(servicesState = servicesState)
        }
    }

    /**
     * Always added as the last item, so the notes field shows even when the other sections are
     * missing.
     */
    private fun LazyListScope.notes(customerNotes: String, onNotesChanged: (String) -> Unit, modifier: Modifier = Modifier) {
        item(key = BOOKING_NOTES_KEY) {
            NotesItemContent(modifier = modifier, notes = customerNotes, onNotesChanged = onNotesChanged)(this)
        }
    }

    /**
     * Centred empty-state panel. It shows a problem icon, then the title and the description with
     * 10 dp gaps between them, then up to two stacked buttons after a 24 dp gap. The 12 dp gap is
     * added only together with the secondary button, so a lone primary button has no space after
     * it, while a lone secondary button still has the gap above it.
     */
    @Composable
    internal fun NoTimeSlots(modifier: Modifier = Modifier, title: String, description: String, primaryButton: ActionButtonParams?, secondaryButton: ActionButtonParams?) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(
                painter = painterResource(id = R.drawable.calendar_problem),
                contentDescription = null,
                tint = QuameraTheme.colors.contentSecondary
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = title,
                color = QuameraTheme.colors.pressedBlack,
                textAlign = TextAlign.Center,
                style = QuameraTextStyle.HeadingS()
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = description,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTextStyle.ParagraphM()
            )

            Spacer(modifier = Modifier.height(24.dp))

            primaryButton?.let {
                ActionButton(params = primaryButton)
            }

            secondaryButton?.let {
                Spacer(modifier = Modifier.height(12.dp))
                ActionButton(params = it)
            }
        }
    }

    /**
     * Compact variant for a single date. It shows the avatar image, or a 40 dp calendar icon when
     * avatar is null, then the title. Below these is a row holding the required primary button and
     * an optional secondary button, 16 dp apart.
     */
    @Composable
    internal fun NoTimeSlotsOnDate(
        modifier: Modifier,
        avatar: String?,
        title: String,
        primaryButton: ActionButtonParams,
        secondaryButton: ActionButtonParams?
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The elvis branch runs only when avatar is null, because let returns Unit, not null,
            // after drawing the avatar.
            avatar?.let {
                Avatar(
                    params = AvatarParams.Medium(
                        content = AvatarParams.AvatarContent.Image(
                            url = avatar,
                            placeholder = { PictureMock(iconSize = 40.dp) }
                        ),
                        style = AvatarParams.Style.Basic
                    )
                )
            } ?: Icon(
                painter = painterResource(id = R.drawable.calendar_problem),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = QuameraTheme.colors.contentSecondary
            )

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = title,
                color = QuameraTheme.colors.pressedBlack,
                textAlign = TextAlign.Center,
                style = QuameraTextStyle.LabelXL()
            )

            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {

                ActionButton(params = primaryButton)

                secondaryButton?.let {
                    ActionButton(params = it)
                }
            }
        }
    }
}
