/*
 * Shows a full-screen map of businesses with clustered markers, a placeholder overlay, a header
 * and a bottom pager of business cards, all built from state flows of ExploreMapViewModel. User
 * and camera events go back to the view model through calls such as onZoomChanged, onCameraIdle
 * and onBusinessesScrollIdle. The view model sends one-off side effects that animate the camera or
 * scroll the pager. One ClusterManager is created on the first MapEffect run and kept in
 * remembered state, and its items are replaced each time clusterItems changes.
 */
package net.quamera.customer.activities.explore

import android.graphics.Point
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationActivity
import net.quamera.customer.mvvm.explore.ExploreMapContract
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.utils.launchAndCollectIn
import net.quamera.customer.views.compose.MapHorizontalGallery
import net.quamera.customer.views.compose.maps.MapHeader

/**
 * Supplies the Compose content for the location-aware base activity, with ExploreMapViewModel as
 * its view model type.
 */
class ExploreMapActivity : BaseLocationActivity<ExploreMapViewModel>() {

    companion object {
        /**
         * Milliseconds passed to every camera animation on this screen: side-effect moves and the
         * zoom-in on cluster clicks.
         */
        private const val ZOOM_ANIMATION_DURATION = 300
        /**
         * Fixed card width for the pager, also used to compute the padding that centers a card.
         */
        val BUSINESS_LISTING_PAGE_WIDTH = 280.dp
        /**
         * Card height, also used to reserve bottom map padding while the sheet is shown.
         */
        val BUSINESS_LISTING_PAGE_HEIGHT = 264.dp
    }

    /**
     * Delegates unchanged to the base class; the annotation lets preview tooling supply a view
     * model through ExploreMapPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ExploreMapPreviewProvider::class) viewModelSupplier: @Composable () -> ExploreMapViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    @Suppress("LongMethod")
    override fun MainContent(viewModel: ExploreMapViewModel) {
        // Each flow is collected with lifecycle awareness, so a new value recomposes the parts
        // that read it.
        val placeholderVisible by viewModel.placeholderVisible.collectAsStateWithLifecycle()
        val headerParams by viewModel.headerParams.collectAsStateWithLifecycle()
        val myLocationButtonVisible: Boolean by viewModel.myLocationButtonVisible.collectAsStateWithLifecycle()
        val clusterItems by viewModel.clusterItems.collectAsStateWithLifecycle()
        val bottomSheetVisible by viewModel.bottomSheetVisible.collectAsStateWithLifecycle()
        val businessesParams by viewModel.businessesParams.collectAsStateWithLifecycle()

        val configuration = LocalConfiguration.current
        val centerOfTheScreen = with(LocalDensity.current) {
            // Computed once in pixels, because remember has no keys; e.g. 400x800dp at density 2
            // gives Point(400, 800). It is later turned into the LatLng at the screen center.
            remember { Point(configuration.screenWidthDp.dp.roundToPx() / 2, configuration.screenHeightDp.dp.roundToPx() / 2) }
        }
        val scope = rememberCoroutineScope()

        val cameraPositionState: CameraPositionState = rememberCameraPositionState()
        // The page count lambda reads businessesParams, so the pager follows the latest list size.
        val businessesPagerState = rememberPagerState { businessesParams.size }
        // Nullable so the first MapEffect run can build the manager on the real map instance and
        // later runs reuse it.
        var clusterManager: ClusterManager<ExploreMapViewModel.MapClusterItem>? by remember { mutableStateOf(null) }
        val context = LocalContext.current

        viewModel.sideEffect.launchAndCollectIn { effect ->
            when (effect) {
                is ExploreMapContract.SideEffect.MoveMap -> {
                    // With a zoom, the camera moves and zooms together; without one, only the
                    // target changes and the current zoom is kept.
                    if (effect.zoom != null) {
                        cameraPositionState.animate(
                            CameraUpdateFactory.newLatLngZoom(
                                effect.latLng,
                                effect.zoom
                            ),
                            ZOOM_ANIMATION_DURATION
                        )
                    } else {
                        cameraPositionState.animate(
                            CameraUpdateFactory.newLatLng(
                                effect.latLng
                            ), ZOOM_ANIMATION_DURATION
                        )
                    }
                }

                is ExploreMapContract.SideEffect.UpdateBusinessIndex -> {
                    // Skips scrolling while the pager has no pages, for example before any
                    // businesses have arrived.
                    if (businessesPagerState.pageCount > 0) {
                        businessesPagerState.animateScrollToPage(effect.index)
                    }
                }
            }
        }

        // Keyed on the zoom value, so the view model is told each time the composed zoom differs
        // from the last one.
        LaunchedEffect(cameraPositionState.position.zoom) {
            viewModel.onZoomChanged(cameraPositionState.position.zoom)
        }

        // Keyed on isMoving, so this runs once when movement starts and once when it stops, plus
        // once on first composition. On stop the cluster manager reclusters first. The view model
        // then gets the visible bounds and the center LatLng, both null while the projection is
        // unavailable.
        LaunchedEffect(cameraPositionState.isMoving) {
            if (!cameraPositionState.isMoving) {
                clusterManager?.onCameraIdle()
                viewModel.onCameraIdle(
                    latLngBounds = cameraPositionState.projection?.visibleRegion?.latLngBounds,
                    latLngInScreenCenter = cameraPositionState.projection?.fromScreenLocation(centerOfTheScreen)
                )
            } else {
                viewModel.onCameraMove()
            }
        }

        // Reports the settled page after each scroll ends; it also fires on first composition with
        // page 0, since no scroll is in progress then.
        LaunchedEffect(businessesPagerState.isScrollInProgress) {
            if (!businessesPagerState.isScrollInProgress) {
                viewModel.onBusinessesScrollIdle(currentPosition = businessesPagerState.currentPage)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundPrimary)
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(
                    mapToolbarEnabled = false,
                ),
                properties = MapProperties(
                    isMyLocationEnabled = myLocationButtonVisible,
                    // limiting zoom
                    maxZoomPreference = 18f,
                ),
                contentPadding = PaddingValues(
                    top = 88.dp,
                    bottom = when (bottomSheetVisible) {
                        // Reserves 264 + 20 + 12 = 296dp at the bottom, which is the card height
                        // plus the pager's top and bottom padding, so map content stays above the
                        // sheet.
                        true -> BUSINESS_LISTING_PAGE_HEIGHT + 20.dp + 12.dp
                        false -> 0.dp
                    },
                ),
                onMapLoaded = viewModel::onMapLoaded,
                onMyLocationButtonClick = {
                    viewModel.onMyLocationClicked()
                    false
                },
            ) {
                // Keyed on clusterItems, so a new item list reruns this block against the same
                // map.
                MapEffect(clusterItems) { map ->
                    if (clusterManager == null) {
                        // On a cluster click the camera zooms one level toward the cluster, e.g.
                        // from 12 to 13.
                        clusterManager = ClusterManager<ExploreMapViewModel.MapClusterItem>(context, map).apply {
                            setOnClusterClickListener { cluster ->
                                scope.launch {
                                    cameraPositionState.animate(
                                        update = CameraUpdateFactory.newLatLngZoom(
                                            cluster.position,
                                            cameraPositionState.position.zoom + 1f
                                        ),
                                        durationMs = ZOOM_ANIMATION_DURATION
                                    )
                                }
                                // Returning false leaves the click unconsumed by this listener.
                                false
                            }
                            // The Boolean returned by onClusterItemClicked is used as this
                            // listener's consumed flag.
                            setOnClusterItemClickListener { item ->
                                viewModel.onClusterItemClicked(item.businessId)
                            }
                        }
                    }
                    // All items are cleared before the new list is added, so the markers mirror
                    // only the latest list and nothing is duplicated.
                    clusterManager?.apply {
                        clearItems()
                        addItems(clusterItems)

                        // The first run replaces the default renderer with
                        // ExploreMapClusterRenderer, which asks shouldRenderAsCluster for each
                        // cluster. Later runs only call cluster() to redraw the replaced items.
                        when (this.renderer) {
                            is ExploreMapClusterRenderer -> cluster()
                            else -> {
                                this.renderer = ExploreMapClusterRenderer(
                                    context,
                                    { viewModel.shouldRenderAsCluster(it) },
                                    map,
                                    this
                                )
                            }
                        }
                    }
                }

            }

            // Drawn after the map, so it covers the map and takes its taps. It is also shown in
            // preview inspection mode.
            if (placeholderVisible || LocalInspectionMode.current) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable(onClick = viewModel::onMapPlaceholderClicked),
                    painter = painterResource(R.drawable.map_placeholder),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }

            // Slides in and out by its own full height from the bottom edge.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = bottomSheetVisible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it }),
            ) {
                val configuration = LocalConfiguration.current
                // Centers one card: a 360dp screen gives (360 - 280) / 2 = 40dp per side, and a
                // screen narrower than 280dp gives 0.
                val horizontalPadding = ((configuration.screenWidthDp.dp - BUSINESS_LISTING_PAGE_WIDTH) / 2f)
                    .coerceAtLeast(0.dp)
                // Page content uses getOrNull, so an index past a shrunken list draws nothing.
                HorizontalPager(
                    state = businessesPagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(QuameraTheme.colors.backgroundPrimary),
                    pageSize = PageSize.Fixed(BUSINESS_LISTING_PAGE_WIDTH),
                    contentPadding = PaddingValues(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        top = 20.dp,
                        bottom = 12.dp,
                    ),
                    pageSpacing = 12.dp,
                    verticalAlignment = Alignment.Top,
                    pageContent = { index ->
                        businessesParams.getOrNull(index)?.let { params ->
                            MapHorizontalGallery(params)
                        }
                    },
                )
            }

            // Composed last so it sits above both the map and the placeholder; nothing is drawn
            // while headerParams is null.
            headerParams?.let { params ->
                MapHeader(params)
            }
        }

    }
}
