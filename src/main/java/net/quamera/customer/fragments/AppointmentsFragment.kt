/*
 * Renders the customer's appointments screen in Compose from the view model's state. The Login
 * state shows an empty layout with sign-in actions. The Pager state shows a horizontal pager with
 * one page per section. Each Data section becomes a scrolling booking list, and any other section
 * gets the plain empty layout. Tabs appear only when there are several sections: tapping a tab
 * animates the pager to that page, and the pager's current page feeds back as the selected tab.
 * Buttons on the empty layout forward their clicks to the fragment's view model.
 */
package net.quamera.customer.fragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.views.TabBarView
import net.quamera.customer.views.compose.appointment.AppointmentBox

class AppointmentsFragment : BaseComposeViewModelFragment<AppointmentsViewModel>() {

    companion object {
        /**
         * These are LazyColumn item keys. The index-suffixed prefixes get the item's position
         * appended, so the active booking at index 3 is keyed "ACTIVE_ITEM_3". Active and inactive
         * items use different prefixes, so the two lists never share a key.
         */
        private const val KEY_FIRST_ACTIVE_ITEM = "FIRST_ACTIVE_ITEM"
        private const val KEY_ACTIVE_ITEM = "ACTIVE_ITEM_"
        private const val KEY_INACTIVE_LABEL = "INACTIVE_LABEL"
        private const val KEY_INACTIVE_ITEM = "INACTIVE_ITEM_"
        private const val KEY_LOADER = "LOADER"

        private const val KEY_PROMOTIONAL_BANNER = "PROMOTIONAL_BANNER"
        private const val KEY_QUAMERA_CLUB_INVITATION_BANNER = "QUAMERA_CLUB_INVITATION_BANNER"

        /**
         * Used as the notifyOffset of the booking list's scroll state, whose end-of-list callback
         * asks the section for more data.
         */
        private const val ITEM_COUNT_BEFORE_LOAD_NEXT_DATA = 5
    }

    /**
     * When the fragment becomes visible again, it asks the host activity to select the
     * appointments tab so the tab bar matches the screen. Hiding the fragment triggers nothing
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            contextActivity.onMenuTabSelectRequested(TabBarView.Tab.APPOINTMENTS)
        }
    }

    /**
     * This overload only delegates to the base class. It exists to attach
     * AppointmentsPreviewProvider, so preview tooling can supply a view model.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AppointmentsPreviewProvider::class) viewModelSupplier: @Composable () -> AppointmentsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: AppointmentsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // recomposes this content on each new state.
        val state: AppointmentsViewModel.State by model.state.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createComplex(title = stringResource(R.string.appointments)),
            )
            // The state is copied into a local value because a delegated property cannot be
            // smart-cast inside the branches.
            when (val availiableState = state) {

                // Only this branch passes true, so only signed-out users see the separator and the
                // sign-in button.
                AppointmentsViewModel.State.Login -> NoResultsLayout(withLoginButton = true)
                is AppointmentsViewModel.State.Pager -> {
                    Pager(list = availiableState.sections)
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.Pager(list: List<AppointmentsViewModel.Section>) {
        // The page count is read through a lambda, so the pager follows changes in the number of
        // sections without recreating its state.
        val pagerState = rememberPagerState(pageCount = { list.size })

        // The effect is keyed on list.size, so it reruns whenever sections are added or removed.
        // For example, if the user is on page 2 of 3 and the list shrinks to 2 sections (lastIndex
        // 1), the pager jumps to page 0.
        LaunchedEffect(pagerState, list.size) {
            // Go back to the first page when the current one no longer exists
            if (pagerState.currentPage > list.lastIndex) {
                pagerState.scrollToPage(0)
            }
        }
        // With a single section, the tabs are hidden and swiping is disabled together, leaving a
        // plain page.
        val areTabsVisible = list.size > 1

        AnimatedVisibility(
            visible = areTabsVisible,
        ) {
            PagerTabs(list, pagerState)
        }

        // weight(1f) gives the pager the column height left under the header and tabs, which is
        // why Pager is a ColumnScope extension.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            beyondViewportPageCount = 1,
            userScrollEnabled = areTabsVisible,
        ) { page ->
            when (val section = list[page]) {
                is AppointmentsViewModel.Section.Data -> BookingList(section)
                else -> NoResultsLayout()
            }
        }
    }

    @Composable
    private fun PagerTabs(
        list: List<AppointmentsViewModel.Section>,
        state: PagerState,
    ) {
        // Coroutines launched from this scope are cancelled when PagerTabs leaves composition,
        // which stops any tab scroll animation still running.
        val scope = rememberCoroutineScope()
        // Each tab captures its own index. Because selectedTabIndex reads currentPage, swiping the
        // pager updates the highlighted tab as well.
        val tabs = list.mapIndexed { index, section ->
            SegmentedControlParams(
                title = section.title,
                onClick = { scope.launch { state.animateScrollToPage(index) } },
            )
        }
        SegmentedControl(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            params = SegmentedControlsParams(
                tabList = tabs,
                selectedTabIndex = state.currentPage,
                tone = SegmentedControlsParams.Tone.LIGHT,
            )
        )
    }

    @Composable
    internal fun NoResultsLayout(
        withLoginButton: Boolean = false,
    ) {
        // weight(1f) on EmptyState gives it whatever height the buttons and spacer leave, which
        // keeps the buttons below the message.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            EmptyState(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 32.dp,
                        vertical = 64.dp,
                    ),
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.bookings_no_results_title),
                            description = stringResource(R.string.bookings_no_results_description),
                        )
                    ),
                    imageType = EmptyStateParams.ImageType.Elements,
                )
            )
            PrimaryButton(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
                text = stringResource(R.string.bookings_no_results_button),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = { viewModel.onNoResultsButtonClicked() },
            )
            if (withLoginButton) {
                Separator(
                    modifier = Modifier.padding(16.dp),
                    params = SeparatorParams(
                        text = stringResource(R.string.bookings_already_using_quamera),
                        type = SeparatorParams.Type.Dark,
                    )
                )
                SecondaryButton(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                    text = stringResource(R.string.bookings_sign_in),
                    onClick = { viewModel.onSignInClicked() },
                )
            }
            Spacer(Modifier.height(26.dp))
        }
    }

    @Composable
    internal fun BookingList(data: AppointmentsViewModel.Section.Data) {
        val isPromotionalBannerVisible = data.promotionalBanner != null
        // The end-of-list callback goes to this section's own onListEndReached, so each page loads
        // more data independently of the others.
        val listState = rememberLazyListStateWithOnScrolledToEnd(
            notifyOffset = ITEM_COUNT_BEFORE_LOAD_NEXT_DATA,
            onScrolledToEnd = { data.onListEndReached() },
        )

        // This flag lives only as long as this list stays in composition. If the pager disposes
        // the page and recreates it later, the flag starts false again.
        var hasBeenShown by remember { mutableStateOf(false) }
        // The effect is keyed on visibility, so it reruns only when the banner appears or
        // disappears. Index 0 is the banner because it is emitted before any booking.
        LaunchedEffect(isPromotionalBannerVisible) {
            // Bring the promotional banner into view the first time it appears
            if (isPromotionalBannerVisible && !hasBeenShown) {
                hasBeenShown = true
                listState.scrollToItem(0)
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                top = 16.dp
            )
        ) {
            // The banner is added only when the section has one, and always as the first item.
            data.promotionalBanner?.let { banner ->
                item(key = KEY_PROMOTIONAL_BANNER) {
                    PromotionalBanner(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = banner,
                    )
                }
            }
            // The first active booking has a fixed key, and later ones use the prefix plus their
            // index, for example ACTIVE_ITEM_1 for the second. Keys follow list position, not
            // booking identity.
            itemsIndexed(
                items = data.activeBookings,
                key = { index, _ -> if (index == 0) KEY_FIRST_ACTIVE_ITEM else KEY_ACTIVE_ITEM + index },
            ) { _, appointment ->
                AppointmentBox(params = appointment)
            }
            // Inactive bookings are keyed INACTIVE_ITEM_0, INACTIVE_ITEM_1 and so on. They follow
            // the active ones in the same list with no separator item.
            itemsIndexed(
                items = data.inactiveBookings,
                key = { index, _ -> KEY_INACTIVE_ITEM + index },
            ) { _, appointment ->
                AppointmentBox(params = appointment)
            }
        }
    }

    @Composable
    internal fun PromotionalBanner(
        modifier: Modifier,
        params: AppointmentsViewModel.PromotionalBannerParams,
    ) {
        // The background is applied before the padding, so the 16dp inner padding sits inside the
        // rounded coloured area. The caller's modifier is applied outside both.
        CardLayout(
            modifier = modifier
                .background(QuameraTheme.colors.backgroundTertiary, RoundedCornerShape(16.dp))
                .padding(16.dp),
            cardType = CardType.Elevated,
        ) {
            BasicText(text = params.title)
            BasicText(text = params.description)
            // The button takes its label and click handler straight from the view model's banner
            // params, so this composable holds no banner logic of its own.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = params.buttonLabel,
                onClick = params.onButtonClick,
            )
        }
    }

}
