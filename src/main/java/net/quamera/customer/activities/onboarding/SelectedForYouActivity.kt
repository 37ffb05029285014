/*
 * Shows an onboarding screen of businesses picked for the user, driven by the state flow of
 * `SelectedForYouViewModel`. `MainContent` collects that state, always draws the header, and then
 * picks between the scrolling business list, an empty state, or nothing while the state is still
 * null. The private `List` and `EmptyState` composables only render what they are given. Every
 * user action (enable location, adjust preferences, scroll) is passed back to the view model as a
 * method reference, so this class holds no screen state of its own beyond the list's scroll
 * position.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LargeGalleryParams

class SelectedForYouActivity : BaseComposeViewModelActivity<SelectedForYouViewModel>() {

    /**
     * Tag strings that UI tests use to find nodes; `HEADER` is set on the header through
     * `testTag`.
     */
    object EspressoTestTags {
        const val HEADER: String = "selected_for_you_header"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(SelectedForYouPreviewProvider::class)
        viewModelSupplier: @Composable () -> SelectedForYouViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Renders one screen from the view model's current `uiState`, so each new emitted state
     * recomposes this tree.
     */
    @Composable
    override fun MainContent(viewModel: SelectedForYouViewModel) {

        // `collectAsStateWithLifecycle` collects the flow only while the lifecycle is at least
        // STARTED, so a screen in the background does not receive updates.
        val state = viewModel.uiState.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            // The header is drawn outside the `when`, so it shows in every state, including the
            // null one.
            Header(
                params = viewModel.headerParams,
                modifier = Modifier.testTag(tag = EspressoTestTags.HEADER),
            )

            when (val uiState = state.value) {
                is SelectedForYouViewModel.UiState.BusinessList -> {
                    // `weight(1f)` works here because the call sits inside the `Column` scope, and
                    // it gives the list all the height left under the header. The same applies to
                    // the empty-state branch.
                    List(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        locationAvailable = uiState.locationAvailable,
                        businesses = uiState.businesses,
                        adjustPreferencesButtonVisible = uiState.adjustPreferencesButtonVisible,
                        onEnableLocationClicked = viewModel::onEnableLocationClicked,
                        onAdjustPreferencesClicked = viewModel::onAdjustPreferencesClicked,
                        onScroll = viewModel::onListScrolled,
                    )
                }

                SelectedForYouViewModel.UiState.EmptyState -> {
                    EmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        onAdjustPreferencesClicked = viewModel::onAdjustPreferencesClicked,
                    )
                }

                // A null state shows only the header. Nothing else is drawn until the view model
                // emits its first state.
                null -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Lays out, from top to bottom, an intro block, a location banner and one card per business.
     * Inside the class, `List(...)` calls resolve to this member, while `List<...>` in a type
     * position is still Kotlin's list type.
     */
    @Composable
    private fun List(
        modifier: Modifier,
        locationAvailable: Boolean,
        businesses: List<LargeGalleryParams>,
        adjustPreferencesButtonVisible: Boolean,
        onEnableLocationClicked: () -> Unit,
        onAdjustPreferencesClicked: () -> Unit,
        onScroll: () -> Unit,
    ) {

        // The remembered list state keeps the scroll position across recompositions. It is also
        // the value the effect below watches.
        val listState = rememberLazyListState()

        // Reports each scroll start to the caller
        LaunchedEffect(key1 = listState.isScrollInProgress) {
            // The effect restarts each time `isScrollInProgress` changes. This check drops the
            // restart caused by a scroll ending, so the sequence true, false, true calls
            // `onScroll` twice: once per scroll start, not once per frame.
            if (listState.isScrollInProgress) {
                onScroll()
            }
        }

        LazyColumn(
            state = listState,
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {

            // The title, description, optional button and spacer form a single lazy item, so they
            // scroll together as one block.
            item {
                Text(
                    text = stringResource(R.string.suggested_businesses_title),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 8.dp),
                )

                Text(
                    text = stringResource(R.string.suggested_businesses_description),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 8.dp)
                )

                // Whether the adjust-preferences button is shown is decided by the view model.
                // Here it is secondary, while the empty state always shows it as primary.
                if (adjustPreferencesButtonVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.selected_for_you_adjust_preferences),
                        modifier = Modifier.padding(top = 8.dp),
                        size = ActionButtonParams.Size.Medium,
                        onClick = onAdjustPreferencesClicked,
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))
            }

            // This item always exists in the list, even when location is available. Only its
            // content animates in and out, so the position of the business cards does not depend
            // on the location flag.
            item {
                AnimatedVisibility(
                    visible = !locationAvailable,
                ) {
                    ListingBasic(
                        params = ListingBasicParams(
                            verticalAlign = ListingBasicParams.VerticalAlign.Center,
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = stringResource(R.string.suggested_businesses_no_location_line_1),
                                    style = QuameraTextStyle.LabelL,
                                    color = QuameraColor.ContentSecondary,
                                ),
                                line2 = TextParams.Basic(
                                    text = stringResource(R.string.suggested_businesses_no_location_line_2),
                                    style = QuameraTextStyle.ParagraphL,
                                    color = QuameraColor.ContentSecondary,
                                ),
                            ),
                            startIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_direction_fill_on,
                                    iconTint = QuameraColor.ContentSecondary,
                                ),
                            ),
                            buttonParams = ActionButtonParams.createSecondary(
                                text = stringResource(R.string.enable),
                                size = ActionButtonParams.Size.Medium,
                                onClick = onEnableLocationClicked,
                            ),
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp),
                    )
                }
            }

            // Items are built by index and have no keys, so Compose identifies each card by its
            // position in `businesses`. An empty list leaves only the two header items.
            items(count = businesses.size) { index ->
                val item = businesses[index]

                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // The bottom padding is zero, so the gallery content reaches the card's lower
                    // edge while keeping 12dp on the other three sides.
                    LargeGallery(
                        params = item,
                        modifier = Modifier,
                        contentPadding = PaddingValues(
                            start = 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 0.dp,
                        )
                    )
                }
            }
        }
    }

    /**
     * Centres the shared empty-state illustration with a primary adjust-preferences button beneath
     * it, as the only way forward when there are no businesses.
     */
    @Composable
    private fun EmptyState(
        modifier: Modifier,
        onAdjustPreferencesClicked: () -> Unit,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {

            // This call resolves to the imported `EmptyState`, not to the enclosing member,
            // because the member has no `params` parameter.
            EmptyState(
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Medium(
                        texts = EmptyStateParams.Texts.Header(
                            header = stringResource(R.string.selected_for_you_empty_state),
                        ),
                    ),
                    imageType = EmptyStateParams.ImageType.Search,
                ),
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 0.dp)
            )

            // Unlike in the list, this button is always shown, so the user always has a way out of
            // the empty state.
            PrimaryButton(
                text = stringResource(R.string.selected_for_you_adjust_preferences),
                modifier = Modifier.padding(top = 16.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = onAdjustPreferencesClicked,
            )
        }
    }
}
