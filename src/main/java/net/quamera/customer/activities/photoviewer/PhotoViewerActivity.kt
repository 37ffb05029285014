/*
 * Shows a full-screen, swipeable gallery of zoomable images on a black background, with a header
 * and an optional bottom overlay drawn on top. The view model's flows are collected in a
 * lifecycle-aware way, and each new value recomposes the screen. User actions go back to the view
 * model as callbacks: page changes, container taps, zoom start, the more icon, expand and book.
 * The header and overlay share one visibility flag, so they fade in and out together. ImageOverlay
 * puts either a description or a review over a bottom gradient, and the review variant measures
 * its text to decide whether a show-more toggle is needed.
 */
package net.quamera.customer.activities.photoviewer

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.images.AsyncImageWithGestures
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.prepareReviewAdditionalDescription
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.photoviewer.PhotoViewerViewModel
import net.quamera.shared.resources.text.asString

class PhotoViewerActivity : BaseComposeViewModelActivity<PhotoViewerViewModel>() {

    /**
     * super.onCreate runs first so the base activity finishes its setup before the status bar
     * appearance is changed for the dark screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
    }

    /**
     * Forwards to the base implementation. The preview parameter annotation lets previews supply a
     * view model through PhotoViewerPreviewProvider instead of a real one.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PhotoViewerPreviewProvider::class)
        viewModelSupplier: @Composable () -> PhotoViewerViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: PhotoViewerViewModel) {
        val headerTitle by viewModel.headerTitle.collectAsStateWithLifecycle()
        val imageUrls by viewModel.imageUrls.collectAsStateWithLifecycle()
        val imageOverlay by viewModel.imageOverlay.collectAsStateWithLifecycle()
        val controlsVisible by viewModel.controlsVisible.collectAsStateWithLifecycle()

        Box(
            Modifier
                .fillMaxSize()
                .background(color = QuameraTheme.colors.backgroundBlack)
        ) {
            // The pager state is remembered, so viewModel.initialPosition is read only when the
            // state is first created. The pageCount lambda reads imageUrls on each call, so the
            // page count follows the latest list.
            val pagerState = rememberPagerState(
                initialPage = viewModel.initialPosition,
                pageCount = { imageUrls.size }
            )
            // Keyed on the current page, so the effect restarts and reports each new page. It also
            // runs once on first composition, reporting the initial page.
            LaunchedEffect(pagerState.currentPage) {
                viewModel.onCurrentPageChanged(pagerState.currentPage)
            }
            // Keeps one page on each side composed beyond the visible one, so a neighbour is
            // already built when the user swipes to it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = BEYOND_VIEWPORT_PAGE_COUNT,
            ) { page ->
                val imageUrl = imageUrls[page]
                // Each page shows one URL from the current list. Taps on the empty area and the
                // start of a zoom are forwarded to the view model.
                AsyncImageWithGestures(
                    imageUrl = imageUrl,
                    modifier = Modifier.fillMaxSize(),
                    onContainerClick = viewModel::onContainerClicked,
                    onZoomStarted = viewModel::onZoomStarted,
                )
            }

            // Only the header and overlay fade, over 200 ms each way; the pager underneath stays
            // visible at all times.
            AnimatedVisibility(
                visible = controlsVisible,
                enter = fadeIn(tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
                exit = fadeOut(tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
            ) {
                // Fills the screen so the header can sit at the top and the overlay column can lay
                // itself out toward the bottom.
                Box(Modifier.fillMaxSize()) {
                    // statusBarsPadding keeps the header below the status bar. The close icon
                    // calls backPressed and the trailing icon calls the view model.
                    HeaderSmall(
                        params = HeaderSmallParams(
                            leftIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_close_large,
                                    iconTint = QuameraColor.ContentWhite
                                ),
                                onClick = ::backPressed
                            ),
                            text = headerTitle,
                            textColor = QuameraColor.ContentWhite,
                            firstEndIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_other,
                                    iconTint = QuameraColor.ContentWhite,
                                ),
                                onClick = viewModel::onMoreClicked
                            )
                        ),
                        modifier = Modifier.statusBarsPadding()
                    )
                    // With no overlay, only the header is shown over the image.
                    imageOverlay?.let { overlay ->
                        ImageOverlay(
                            overlay = overlay,
                            onExpandClick = viewModel::onExpandClicked,
                            onBookButtonClick = viewModel::onBookButtonClicked,
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns false so the base activity adds no navigation bar padding. The overlay applies
     * navigationBarsPadding itself, after its gradient is drawn, so the gradient reaches under the
     * navigation bar.
     */
    override fun shouldAddDefaultNavigationBarsPadding() = false

    companion object {
        private const val BEYOND_VIEWPORT_PAGE_COUNT = 1
        private const val CONTROLS_ANIMATION_DURATION_MILLIS = 200
    }
}

/**
 * The Spacer and the Box both have weight 1, so they split the column's height equally and the
 * overlay can use at most the lower half. wrapContentHeight with Bottom alignment pins shorter
 * content to the bottom of that half. For example, on an 800 dp column each slot gets 400 dp, and
 * 150 dp of content occupies the bottom 150 dp.
 */
@Composable
fun ImageOverlay(
    overlay: PhotoViewerViewModel.ImageOverlay,
    onExpandClick: () -> Unit,
    onBookButtonClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.weight(1f))

        val gradientColor = QuameraTheme.colors.systemBlack
        val gradientHeight = 32.dp

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight(align = Alignment.Bottom)
                .drawBehind {
                    // Converts the 32 dp fade band into a fraction of the box height. At density 2
                    // and a 320 px box, 64 / 320 = 0.2, so the gradient goes from transparent at
                    // the top, to 15 % alpha at 0.2, to solid at the bottom. The clamp keeps the
                    // stops in order when the box is shorter than the band.
                    val gradientStartOffset =
                        (gradientHeight.toPx() / size.height).coerceIn(0f, 1f)
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to gradientColor.copy(alpha = 0.0f),
                            gradientStartOffset to gradientColor.copy(alpha = 0.15f),
                            1.0f to gradientColor,
                        )
                    )
                }
                .navigationBarsPadding()
                .padding(
                    start = 16.dp,
                    top = gradientHeight,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the review variant receives the click callbacks; the description variant is
            // display-only.
            when (overlay) {
                is PhotoViewerViewModel.ImageOverlay.Description -> DescriptionOverlay(overlay)
                is PhotoViewerViewModel.ImageOverlay.Review -> ReviewOverlay(
                    overlay,
                    onExpandClick,
                    onBookButtonClick,
                )
            }
        }
    }
}

/**
 * Shows an optional title and optional text; if both are null, the column is empty.
 */
@Composable
private fun DescriptionOverlay(
    overlay: PhotoViewerViewModel.ImageOverlay.Description,
) {
    // Keyed on the text, so moving to an image with different text gets a fresh scroll state that
    // starts at the top.
    val scrollState = remember(overlay.text) { ScrollState(0) }

    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        overlay.title?.let { title ->
            Text(
                text = title,
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentWhite,
            )
        }

        // verticalScroll lets long text scroll inside the height the parent's weight leaves for
        // it.
        overlay.text?.let { text ->
            Text(
                text = text,
                modifier = Modifier.verticalScroll(scrollState),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentWhite,
                textAlign = TextAlign.Justify,
            )
        }
    }
}

/**
 * Shows the author row, stars, a service/staff line, the review text with a collapse toggle, and a
 * book button that animates in and out.
 */
@Composable
private fun ReviewOverlay(
    overlay: PhotoViewerViewModel.ImageOverlay.Review,
    onExpandClick: () -> Unit,
    onBookButtonClick: () -> Unit,
) {

    // A change of review text gets a fresh scroll state, so the new review starts at the top.
    val scrollState = remember(overlay.reviewText) { ScrollState(0) }

    val textMeasurer = rememberTextMeasurer()
    val textStyle = QuameraTheme.typography.paragraphL
    val reviewCollapsedMaxLines = 2

    // BoxWithConstraints exposes the available width, so the overflow measurement below uses the
    // same width the review text is laid out with.
    BoxWithConstraints {

        val maxWidthOfText = constraints.maxWidth

        // Lays out the review offscreen with the two-line limit. hasVisualOverflow is true when
        // the text needs more than two lines at this width; for example, a review that wraps to
        // three lines yields true. The result is remembered per review text, so the measurement is
        // not repeated on every recomposition.
        val isThereReviewOverflow = remember(overlay.reviewText) {
            textMeasurer.measure(
                text = overlay.reviewText,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = reviewCollapsedMaxLines,
                constraints = Constraints(maxWidth = maxWidthOfText),
            ).hasVisualOverflow
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The author name takes the width left after the avatar and date and is ellipsized to
            // one line; the date keeps its full width.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Avatar(
                    AvatarParams.ExtraSmall(
                        AvatarParams.AvatarContent.Image(overlay.avatar) {},
                        AvatarParams.Style.Basic,
                    ),
                )
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(fill = true, weight = 1f),
                    text = overlay.author,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    text = overlay.date,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentWhite,
                    maxLines = 1,
                )
            }

            RatingStars(
                overlay.ratingStars,
                modifier = Modifier
                    .padding(top = 6.dp),
            )

            // The labels are read here so the remember below can be keyed on them and rebuilt when
            // the resolved strings change.
            val serviceString = stringResource(id = R.string.service_with_colon)
            val staffString = stringResource(id = R.string.staff_with_colon)

            // The description is recomputed only when the service names, staff names or either
            // label changes.
            val additionalDescription = remember(
                overlay.serviceNames,
                overlay.staffNames,
                serviceString,
                staffString,
            ) {
                prepareReviewAdditionalDescription(
                    serviceString,
                    overlay.serviceNames,
                    staffString,
                    overlay.staffNames,
                )
            }

            // The prepared string is parsed as HTML, so any markup in it renders as text styling
            // rather than literal tags.
            Text(
                modifier = Modifier
                    .padding(top = 6.dp),
                text = AnnotatedString.fromHtml(additionalDescription),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentWhite,
            )

            // An empty review shows neither the text nor the toggle.
            if (overlay.reviewText.isNotEmpty()) {
                // A non-filling weight lets the text shrink when space is short, so the toggle and
                // book button stay on screen. verticalScroll makes an expanded review scrollable,
                // and animateContentSize animates the height change between two lines and the full
                // text, anchored at the top.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp)
                        .weight(1f, false)
                        .verticalScroll(scrollState)
                        .animateContentSize(alignment = Alignment.TopStart),
                    text = overlay.reviewText,
                    style = textStyle,
                    color = QuameraTheme.colors.contentTertiary,
                    maxLines = if (overlay.isExpanded) {
                        // Effectively removes the line limit while expanded.
                        Int.MAX_VALUE
                    } else {
                        reviewCollapsedMaxLines
                    },
                    overflow = TextOverflow.Ellipsis,
                )

                // Shown when the collapsed text overflows, or while expanded so the review can be
                // collapsed again. A review that fits in two lines gets no toggle.
                if (isThereReviewOverflow || overlay.isExpanded) {
                    TertiaryButton(
                        ActionButtonParams.Content.TextWithIconRight(
                            if (overlay.isExpanded) {
                                stringResource(id = R.string.show_less)
                            } else {
                                stringResource(id = R.string.show_more)
                            }.uppercase(),
                            if (overlay.isExpanded) {
                                IconParams(R.drawable.control_chevron_up_small)
                            } else {
                                IconParams(R.drawable.control_chevron_down_small)
                            },
                        ),
                        ActionButtonParams.TertiaryColor.Gray,
                        size = ActionButtonParams.Size.Small,
                        onClick = onExpandClick,
                    )
                }
            }

            val bookButton = overlay.bookButton
            // Keeps the last non-null label so the button text stays while it animates out
            var lastVisibleBookButton by remember { mutableStateOf(bookButton) }
            // The write happens during composition, so each non-null label replaces the remembered
            // one at once. When bookButton turns null, only the visibility flips and the
            // remembered label stays.
            val isBookButtonVisible = if (bookButton != null) {
                lastVisibleBookButton = bookButton
                true
            } else {
                false
            }

            AnimatedVisibility(
                visible = isBookButtonVisible,
            ) {
                // orEmpty covers the case where no non-null label has been seen yet; the button is
                // hidden then anyway.
                PrimaryButton(
                    lastVisibleBookButton?.asString().orEmpty(),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    size = ActionButtonParams.Size.Medium,
                    onClick = onBookButtonClick,
                )
            }
        }
    }
}
