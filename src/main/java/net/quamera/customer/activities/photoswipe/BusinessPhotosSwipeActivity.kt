package net.quamera.customer.activities.photoswipe

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.images.AsyncImageWithGestures
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.photoswipe.BusinessPhotosSwipeViewModel

class BusinessPhotosSwipeActivity : BaseComposeViewModelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the light status bar setting after the base setup, so the status bar is not left
        // in light mode over the black background.
        UiUtils.clearLightStatusBar(this)
    }

    /**
     * The pager and images fill the whole screen, so no default navigation bar inset is added.
     */
    override fun shouldAddDefaultNavigationBarsPadding(): Boolean = false

    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessPhotosSwipePreviewProvider::class)
        viewModelSupplier: @Composable () -> BusinessPhotosSwipeViewModel,
    ) {
        // This override only attaches the preview provider for previews. It adds no behaviour and
        // passes straight through to the base implementation.
        super<BaseComposeViewModelActivity>.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessPhotosSwipeViewModel) {
        val headerTitle by viewModel.headerTitle.collectAsStateWithLifecycle()
        val imageUrls by viewModel.imageUrls.collectAsStateWithLifecycle()
        val imageOverlay by viewModel.imageOverlay.collectAsStateWithLifecycle()
        val controlsVisible by viewModel.controlsVisible.collectAsStateWithLifecycle()

        Box(modifier = Modifier.fillMaxSize().background(QuameraTheme.colors.backgroundBlack)) {
            val initialPosition = viewModel.initialPosition
            // initialPosition is only used when the state is first created. The page count lambda
            // reads imageUrls each time, so the page count follows later emissions.
            val pagerState = rememberPagerState(initialPage = initialPosition) { imageUrls.size }
            // Reports every page change to the view model
            LaunchedEffect(
                key1 = pagerState.currentPage,
                block = {
                    viewModel.onCurrentPageChanged(pagerState.currentPage)
                },
            )

            // With a count of 1, the page on each side of the current one is also composed, so
            // neighbouring images start loading before a swipe.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = BEYOND_VIEWPORT_PAGE_COUNT,
            ) { page ->
                AsyncImageWithGestures(
                    url = imageUrls[page],
                    modifier = Modifier.fillMaxSize(),
                    onClicked = viewModel::onContainerClicked,
                    onZoomChanged = viewModel::onZoomStarted,
                )
            }

            AnimatedVisibility(
                visible = controlsVisible,
                enter = fadeIn(animationSpec = tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
                exit = fadeOut(animationSpec = tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The content ignores system insets, so the header alone adds status bar
                    // padding to keep its icons out from under the status bar.
                    HeaderSmall(
                        params = HeaderSmallParams(
                            leftContent = ClickableContent(
                                params = IconParams(
                                    iconId = R.drawable.control_close_large,
                                    tint = QuameraColor.ContentWhite,
                                ),
                                clicked = ::backPressed,
                            ),
                            title = headerTitle,
                            titleTint = QuameraColor.ContentWhite,
                            rightContent = ClickableContent(
                                params = IconParams(R.drawable.control_other, tint = QuameraColor.ContentWhite),
                                clicked = viewModel::onMoreClicked,
                            ),
                        ),
                        modifier = Modifier.statusBarsPadding(),
                    )
                    // A null overlay shows only the header. Both the header and the overlay fade
                    // with controlsVisible.
                    imageOverlay?.let { overlay ->
                        ImageOverlay(
                            imageOverlay = overlay,
                            onExpandClicked = viewModel::onExpandClicked,
                            onBookButtonClicked = viewModel::onBookButtonClicked,
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val BEYOND_VIEWPORT_PAGE_COUNT = 1
        /**
         * The fade-in and fade-out of the controls share this 200 ms duration.
         */
        private const val CONTROLS_ANIMATION_DURATION_MILLIS = 200
    }
}
