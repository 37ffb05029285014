/*
 * Shows one service's details as a Compose screen: a header with back navigation, a row of square
 * photos, a collapsible markdown description, business info, add-ons and reviews, all in one
 * scrolling column, with a book button pinned below it. Every section reads its data from
 * ServiceDetailsNewViewModel and reports taps back to it (photo index, show more, show all
 * reviews), so the view model owns all state and navigation. Optional sections are skipped when
 * their params are null or their list is empty.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.markdown.MarkdownText
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel
import net.quamera.customer.utils.getFractionOfScreenWidth
import net.quamera.customer.views.compose.addons.AddOnMiniature
import net.quamera.customer.views.compose.businessdetails.BookButtonWithPrice

/**
 * The generic argument binds the screen to ServiceDetailsNewViewModel, so both MainContent
 * overloads work with that type.
 */
class ServiceDetailsNewActivity : BaseComposeViewModelActivity<ServiceDetailsNewViewModel>() {

    /**
     * The supplier overload only passes its lambda to the base class, which presumably resolves
     * the view model and calls the overload below; the PreviewParameter annotation lets
     * ServiceDetailsNewPreviewProvider feed sample view models into this entry point.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServiceDetailsNewPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceDetailsNewViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from the view model's current values; because Compose re-runs it when they
     * change, the layout decisions below are re-evaluated on each recomposition.
     */
    @Composable
    override fun MainContent(viewModel: ServiceDetailsNewViewModel) {

        // The outer column holds two children: the scrolling content, weighted to take all spare
        // height, and then the book button. The button stays visible at the bottom while the
        // content above it scrolls.
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // Scrollable content above the book button
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Back is wired through backPressed(), so the header arrow behaves like the system
                // back action.
                Header(
                    HeaderParams.createSimple(
                        title = viewModel.headerText,
                        back = ClickableItem.Show {
                            backPressed()
                        }
                    )
                )

                // The whole photo row, including its 12dp bottom gap, is left out when there are
                // no photos.
                if (viewModel.photoUrls.isNotEmpty()) {
                    // The row's height scales with screen width via getFractionOfScreenWidth.
                    // Because padding comes after height in the chain, the 12dp bottom gap sits
                    // inside that height, so each photo is 12dp shorter than the row.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(getFractionOfScreenWidth(1.75f))
                            .padding(bottom = 12.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // fillMaxHeight plus aspectRatio(1f) makes each photo a square as wide as
                        // it is tall. Crop fills that square without distortion, and the index
                        // passed to onPhotoClicked tells the view model which photo was tapped.
                        itemsIndexed(viewModel.photoUrls) { index, photoUrl ->
                            ImageFromSource(
                                source = ImageSource.Url(url = photoUrl),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(),
                                        onClick = {
                                            viewModel.onPhotoClicked(index)
                                        }
                                    ),
                                placeholder = { CircularProgressIndicator() },
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                previewPlaceholder = R.drawable.example_cover
                            )
                        }
                    }
                }

                // Description and its show-more button appear only when descriptionParams is
                // non-null.
                viewModel.descriptionParams?.let { descriptionParams ->

                    MarkdownText(
                        params = descriptionParams,
                        modifier = Modifier
                            .animateContentSize()
                            .padding(horizontal = 16.dp)
                    )

                    // The button fades in or out as showMoreButtonVisible changes. Together with
                    // animateContentSize on the text above, expanding the description animates
                    // both the text height and the button's removal.
                    AnimatedVisibility(visible = viewModel.showMoreButtonVisible) {
                        TertiaryButton(
                            content = ActionButtonParams.Content.TextWithIconRight(
                                text = stringResource(R.string.show_more),
                                icon = IconParams(
                                    iconId = R.drawable.control_chevron_down_small
                                )
                            ),
                            color = ActionButtonParams.TertiaryColor.Sea,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            size = ActionButtonParams.Size.Medium,
                            onClick = { viewModel.onShowMoreClicked() }
                        )
                    }
                }

                // Business info is drawn only when its params exist; the 12dp bottom padding
                // separates it from the sections that follow.
                viewModel.businessInfoParams?.let { businessInfoParams ->
                    ListingBasic(
                        params = businessInfoParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 12.dp)
                    )
                }

                // The add-ons label and row appear together, so an empty list leaves no orphan
                // heading.
                if (viewModel.addOnsParams.isNotEmpty()) {
                    SectionLabel(
                        label = stringResource(R.string.add_ons_available_add_ons)
                    )

                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)

                    ) {
                        // Each add-on is rendered by AddOnMiniature directly from its params; this
                        // row has no click handling of its own.
                        items(
                            items = viewModel.addOnsParams
                        ) { item ->
                            AddOnMiniature(
                                params = item
                            )
                        }
                    }
                }

                // The list state is remembered inside this branch, so it only exists while reviews
                // are non-empty. If the list becomes empty and later refills, scroll position
                // starts over.
                if (viewModel.reviewsParams.isNotEmpty()) {
                    val state = rememberLazyListState()

                    SectionLabel(
                        label = stringResource(R.string.service_reviews)
                    )

                    // Sharing one state between the row and rememberSnapFlingBehavior makes flings
                    // settle on item boundaries instead of stopping mid-review.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        state = state,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
                    ) {
                        items(
                            items = viewModel.reviewsParams
                        ) {
                            // Each review's width is also derived from screen width, so
                            // neighbouring cards can peek in beside the one shown.
                            Review(
                                modifier = Modifier.width(getFractionOfScreenWidth(1.2f)),
                                params = it
                            )
                        }

                        // A fixed trailing item is appended after the reviews, so a show-all
                        // action sits at the end of the row however many reviews there are.
                        item {
                            ShowAllReviews()
                        }
                    }
                }

                // The 60dp spacer adds empty room at the end of the scrolling content.
                Spacer(
                    modifier = Modifier
                        .height(60.dp)
                )
            }

            // With null bookButtonParams the bottom area is empty and the scrolling column takes
            // the full height.
            viewModel.bookButtonParams?.let { bookButtonParams ->
                BookButtonWithPrice(
                    params = bookButtonParams,
                )
            }
        }
    }

    /**
     * Shared heading for the add-on and review sections; the 40dp top padding provides the gap
     * from whatever section comes before.
     */
    @Composable
    private fun SectionLabel(
        label: String
    ) {
        Text(
            text = label,
            style = QuameraTheme.typography.labelL,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp)
        )
    }

    /**
     * End card of the reviews row: an empty-state illustration above a button that forwards to
     * onShowAllReviewsClicked.
     */
    @Composable
    private fun ShowAllReviews() {
        // The 64dp top padding pushes this card down relative to the review cards beside it in the
        // row.
        Column (
            modifier = Modifier
                .padding(top = 64.dp)
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            EmptyState(EmptyStateParams(EmptyStateParams.Mode.Medium(), EmptyStateParams.ImageType.Elements))

            // Unlike MainContent, this function takes no view model parameter; viewModel here
            // resolves to the activity's own property.
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.show_all_reviews),
                    icon = IconParams(
                        iconId = R.drawable.control_right_arrow_small,
                    )
                ),
                color = ActionButtonParams.TertiaryColor.Sea,
                onClick = { viewModel.onShowAllReviewsClicked() }
            )
        }
    }
}
