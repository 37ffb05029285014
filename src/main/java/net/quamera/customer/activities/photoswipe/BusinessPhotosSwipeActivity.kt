/*
 * Shows a full-screen, swipeable gallery of images taken from a view model, with a header and an
 * optional bottom overlay that fade in and out together. The activity collects the view model's
 * state flows and passes each current page back through onCurrentPageChanged. Taps, zoom starts
 * and the more, expand and book clicks are routed back to the view model, which then emits new
 * state. ImageOverlay places the overlay over a dark gradient in the lower half of the screen and
 * picks DescriptionOverlay or ReviewOverlay by its type. ReviewOverlay measures the collapsed
 * review text to decide whether a show more/less button is offered.
 */
package net.quamera.customer.activities.photoswipe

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
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.photoswipe.BusinessPhotosSwipeViewModel
import net.quamera.shared.resources.text.asString

class BusinessPhotosSwipeActivity : BaseComposeViewModelActivity<BusinessPhotosSwipeViewModel>() {

    /**
     * Runs the base activity's setup first, then adjusts the status bar through UiUtils for the
     * black screen background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.clearLightStatusBar(this)
    }

    /**
     * The pager draws under the navigation bar, and ImageOverlay applies navigationBarsPadding
     * itself, so the base class must not add it again.
     */
    override fun shouldAddDefaultNavigationBarsPadding(): Boolean = false

    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessPhotosSwipePreviewProvider::class)
        viewModelSupplier: @Composable () -> BusinessPhotosSwipeViewModel,
    ) {
        // Only delegates to the base implementation; the override exists to attach the preview
        // parameter provider to the supplier.
        super<BaseComposeViewModelActivity>.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessPhotosSwipeViewModel) {
        // Each flow is collected only while the lifecycle is at least started, and every new value
        // recomposes this content.
        val headerTitle by viewModel.headerTitle.collectAsStateWithLifecycle()
        val imageUrls by viewModel.imageUrls.collectAsStateWithLifecycle()
        val imageOverlay by viewModel.imageOverlay.collectAsStateWithLifecycle()
        val controlsVisible by viewModel.controlsVisible.collectAsStateWithLifecycle()

        Box(modifier = Modifier.fillMaxSize().background(QuameraTheme.colors.backgroundBlack)) {
            // The initial page is read only when the pager state is first remembered, so later
            // changes to initialPosition do not move the pager. The page count lambda reads
            // imageUrls.size on demand, so the pager follows changes to the list.
            val initialPosition = viewModel.initialPosition
            val pagerState = rememberPagerState(initialPage = initialPosition) { imageUrls.size }
            // Reports every page change to the view model
            LaunchedEffect(
                key1 = pagerState.currentPage,
                block = {
                    viewModel.onCurrentPageChanged(pagerState.currentPage)
                },
            )

            // With one extra page composed on each side of the visible one, neighbouring images
            // start loading before a swipe. For example, while page 3 is shown, pages 2 and 4 are
            // also composed.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = BEYOND_VIEWPORT_PAGE_COUNT,
            ) { page ->
                AsyncImageWithGestures(
                    imageUrl = imageUrls[page],
                    modifier = Modifier.fillMaxSize(),
                    onContainerClick = viewModel::onContainerClicked,
                    onZoomStarted = viewModel::onZoomStarted,
                )
            }

            // Header and overlay share one visibility flag, so they fade in and out together over
            // 200 ms.
            AnimatedVisibility(
                visible = controlsVisible,
                enter = fadeIn(animationSpec = tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
                exit = fadeOut(animationSpec = tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    HeaderSmall(
                        params = HeaderSmallParams(
                            leftIcon = ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_close_large,
                                    iconTint = QuameraColor.ContentWhite,
                                ),
                                onClick = ::backPressed,
                            ),
                            text = headerTitle,
                            textColor = QuameraColor.ContentWhite,
                            firstEndIcon = ClickableContent(
                                content = IconParams(R.drawable.control_other, iconTint = QuameraColor.ContentWhite),
                                onClick = viewModel::onMoreClicked,
                            ),
                        ),
                        modifier = Modifier.statusBarsPadding(),
                    )
                    // With no overlay from the view model, only the header is shown over the
                    // image.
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

    companion object {
        private const val BEYOND_VIEWPORT_PAGE_COUNT = 1
        private const val CONTROLS_ANIMATION_DURATION_MILLIS = 200
    }
}

/**
 * Sizes and places the overlay; its content is chosen from the sealed overlay type.
 */
@Composable
internal fun ImageOverlay(
    overlay: BusinessPhotosSwipeViewModel.ImageOverlay,
    onExpandClick: () -> Unit,
    onBookButtonClick: () -> Unit
) {
    val shadowEndColor = QuameraTheme.colors.systemBlack
    val shadowHeight = 32.dp
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The spacer and the box each get weight 1, which splits the available height into two
        // halves. This caps the overlay at the lower half of the screen, and wrapContentHeight
        // then pins its content to the bottom of that half.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight(Alignment.Bottom)
                .drawBehind {
                    val heightPx = shadowHeight.toPx()
                    // The offset is the fraction of the box height covered by the 32 dp top band.
                    // For example, a 640 px box at density 2 gives 64 / 640 = 0.1. The gradient
                    // then goes from transparent at the top, to 15% alpha at 10% of the height, to
                    // the full colour at the bottom. The value is clamped so that a box shorter
                    // than the band still yields a valid stop.
                    val offset = (heightPx / this.size.height).coerceIn(0f, 1f)
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to shadowEndColor.copy(alpha = 0f),
                            offset to shadowEndColor.copy(alpha = 0.15f),
                            1f to shadowEndColor
                        )
                    )
                }
                .navigationBarsPadding()
                .padding(start = 16.dp, top = shadowHeight, end = 16.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            when (overlay) {
                is BusinessPhotosSwipeViewModel.ImageOverlay.Description -> DescriptionOverlay(overlay)
                is BusinessPhotosSwipeViewModel.ImageOverlay.Review -> ReviewOverlay(overlay, onExpandClick, onBookButtonClick)
            }
        }
    }
}

@Composable
private fun DescriptionOverlay(overlay: BusinessPhotosSwipeViewModel.ImageOverlay.Description) {
    // A new scroll state is created whenever the text changes, so a new description always starts
    // at the top.
    val scrollableState = remember(overlay.text) {
        ScrollState(0)
    }
    Text(
        modifier = Modifier.verticalScroll(scrollableState),
        text = overlay.text,
        color = QuameraTheme.colors.contentWhite,
        style = QuameraTheme.typography.paragraphM,
        textAlign = TextAlign.Justify
    )
}

@Composable
private fun ReviewOverlay(
    overlay: BusinessPhotosSwipeViewModel.ImageOverlay.Review,
    onExpandClick: () -> Unit,
    onBookButtonClick: () -> Unit
) {
    val collapsedLinesCount = 2

    // As with the description, a different review starts scrolled to the top.
    val scrollableState = remember(overlay.reviewText) {
        ScrollState(0)
    }

    val textMeasurer = rememberTextMeasurer()
    val textStyle = QuameraTheme.typography.paragraphL
    BoxWithConstraints {
        // This is the width in pixels available to the overlay, and it is used so the measurement
        // wraps lines exactly as the displayed text does.
        val width = this.constraints.maxWidth
        // Measured with the collapsed line limit to decide whether the expand button is needed
        val hasVisualOverflow = remember(overlay.reviewText) {
            textMeasurer.measure(
                text = overlay.reviewText,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = collapsedLinesCount,
                constraints = Constraints(maxWidth = width)
            ).hasVisualOverflow
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Avatar(
                    AvatarParams.ExtraSmall(
                        AvatarParams.AvatarContent.Image(overlay.avatar) {},
                        AvatarParams.Style.Basic
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    text = overlay.author,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = overlay.date,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentWhite,
                    maxLines = 1,
                )
            }
            RatingStars(overlay.ratingStars, modifier = Modifier.padding(top = 6.dp))
            // The additional description is parsed as HTML, so its markup is rendered as styled
            // text.
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = AnnotatedString.fromHtml(overlay.additionalDescription),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentWhite,
            )
            // Weight without fill lets the review take only as much of the remaining height as it
            // needs. Once it is expanded past that height, verticalScroll lets it scroll inside
            // the space. animateContentSize animates the height change when the text switches
            // between 2 lines and unlimited lines.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .weight(1f, fill = false)
                    .verticalScroll(scrollableState)
                    .animateContentSize(alignment = Alignment.TopStart),
                text = overlay.reviewText,
                style = textStyle,
                color = QuameraTheme.colors.contentTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (overlay.isExpanded) Int.MAX_VALUE else collapsedLinesCount
            )
            // The button appears when the collapsed text is cut off, or while the text is expanded
            // so it can be collapsed again. A short review that fits in 2 lines and is not
            // expanded gets no button.
            if (hasVisualOverflow || overlay.isExpanded) {
                val actionButtonText =
                    if (overlay.isExpanded) stringResource(id = R.string.show_less) else stringResource(id = R.string.show_more)
                val iconRes =
                    if (overlay.isExpanded) R.drawable.control_chevron_up_small else R.drawable.control_chevron_down_small
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = actionButtonText.uppercase(),
                        icon = IconParams(iconId = iconRes)
                    ),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    size = ActionButtonParams.Size.Small,
                    onClick = onExpandClick,
                )
            }
            // Keep the latest bookButtonText in the state, so
            // if AnimatedVisibility is closing - the button is not empty
            val bookButtonText = remember { mutableStateOf(overlay.bookButton) }
            // Only non-null values are copied in, so the state keeps the last real button text
            // while the view model's value turns null.
            if (overlay.bookButton != null) {
                bookButtonText.value = overlay.bookButton
            }
            AnimatedVisibility(
                visible = overlay.bookButton != null,
            ) {
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = bookButtonText.value?.asString() ?: "",
                    size = ActionButtonParams.Size.Medium,
                    onClick = onBookButtonClick
                )
            }
        }

    }
}
