package net.quamera.customer.activities.photoviewer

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
import net.quamera.customer.mvvm.photoviewer.PhotoViewerViewModel

class PhotoViewerActivity : BaseComposeViewModelActivity<PhotoViewerViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar icons are switched off their light-bar styling to stay visible over the black
        // background.
        UiUtils.clearLightStatusBar(this)
    }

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
            // The page count is read through a lambda from the collected list, so the pager grows
            // or shrinks with it. Pages are only requested below that count, which keeps
            // imageUrls[page] in range; an empty list shows no page.
            val pagerState = rememberPagerState(
                initialPage = viewModel.initialPosition,
                pageCount = { imageUrls.size }
            )
            // Keyed on the current page, this runs once for the initial page and again after each
            // settled page change, so the view model always knows which image is shown.
            LaunchedEffect(pagerState.currentPage) {
                viewModel.onCurrentPageChanged(pagerState.currentPage)
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = BEYOND_VIEWPORT_PAGE_COUNT,
            ) { page ->
                val imageUrl = imageUrls[page]
                AsyncImageWithGestures(
                    imageUrl = imageUrl,
                    modifier = Modifier.fillMaxSize(),
                    onContainerClicked = viewModel::onContainerClicked,
                    onZoomStarted = viewModel::onZoomStarted,
                )
            }

            // The header and any overlay fade in and out together, each over 200 ms.
            AnimatedVisibility(
                visible = controlsVisible,
                enter = fadeIn(tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
                exit = fadeOut(tween(CONTROLS_ANIMATION_DURATION_MILLIS)),
            ) {
                Box(Modifier.fillMaxSize()) {
                    HeaderSmall(
                        params = HeaderSmallParams(
                            leftButton = ClickableContent(
                                contentParams = IconParams(
                                    icon = R.drawable.control_close_large,
                                    iconTint = QuameraColor.ContentWhite
                                ),
                                onClick = ::backPressed
                            ),
                            title = headerTitle,
                            titleColor = QuameraColor.ContentWhite,
                            rightButton = ClickableContent(
                                contentParams = IconParams(
                                    icon = R.drawable.control_other,
                                    iconTint = QuameraColor.ContentWhite,
                                    contentDescriptionRes = R.string.more_lowercase
                                ),
                                onClick = viewModel::onMoreClicked
                            )
                        ),
                        modifier = Modifier.statusBarsPadding()
                    )
                    // With no overlay data, only the header is shown.
                    imageOverlay?.let { overlay ->
                        ImageOverlay(
                            data = overlay,
                            onExpandClicked = viewModel::onExpandClicked,
                            onBookButtonClicked = viewModel::onBookButtonClicked,
                        )
                    }
                }
            }
        }
    }

    /**
     * Content is drawn behind the navigation bar, so the black background reaches the screen edge.
     */
    override fun shouldAddDefaultNavigationBarsPadding() = false

    companion object {
        /**
         * One extra page is composed on each side of the visible one, so neighbouring images start
         * loading before they are swiped in.
         */
        private const val BEYOND_VIEWPORT_PAGE_COUNT = 1
        private const val CONTROLS_ANIMATION_DURATION_MILLIS = 200
    }
}
