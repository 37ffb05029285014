/*
 * Shows a full-screen Google map centred on the business, with a marker, a header and a business
 * card drawn over it. A placeholder image covers the map while the view model reports it visible,
 * and it forwards taps back to the view model. The card's measured height is held in local state
 * and fed back into the map's bottom content padding, so each new card size triggers a
 * recomposition that shifts the map's usable area.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.BusinessMapViewModel
import net.quamera.customer.views.compose.maps.BusinessCard
import net.quamera.customer.views.compose.maps.MapHeader

class BusinessMapActivity : BaseComposeViewModelActivity<BusinessMapViewModel>() {

    companion object {
        /**
         * Caps how far the user can zoom in; the initial camera zoom of 15 sits one step below
         * this cap.
         */
        private const val MAP_MAX_ZOOM = 16f
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessMapPreviewProvider::class)
        viewModelSupplier: @Composable () -> BusinessMapViewModel
    ) {
        // Delegates unchanged to the base class; the override only adds the preview parameter
        // annotation that binds BusinessMapPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessMapViewModel) {
        val placeholderVisible by viewModel.placeholderVisible.collectAsStateWithLifecycle()
        val headerParams by viewModel.headerParams.collectAsStateWithLifecycle()

        // The initializer runs only when the state is first created, so the camera is placed on
        // the business at zoom 15 once; if businessLatLng is null, the camera keeps its default
        // position.
        val cameraPositionState = rememberCameraPositionState {
            viewModel.businessLatLng?.also { latLang ->
                position = CameraPosition.fromLatLngZoom(latLang, 15f)
            }
        }

        val localDensity = LocalDensity.current
        val paddingBottom = 12.dp
        var businessCardHeight by remember { mutableStateOf(0.dp) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(
                    maxZoomPreference = MAP_MAX_ZOOM
                ),
                // keeps the map content clear of the business card at the bottom
                contentPadding = PaddingValues(
                    bottom = businessCardHeight + paddingBottom
                ),
                onMapLoaded = viewModel::onMapLoaded
            ) {
                // The marker is drawn only when the view model has a location, matching the camera
                // initializer above.
                viewModel.businessLatLng?.let { latLang ->
                    MarkerComposable(
                        state = rememberMarkerState(position = latLang),
                        content = {
                            MapMarker()
                        }
                    )
                }
            }

            // In inspection mode the placeholder is always drawn, whatever the view model state.
            // Being declared after the map, it sits on top and takes the taps.
            if (placeholderVisible || LocalInspectionMode.current) {
                Image(
                    painter = painterResource(id = R.drawable.map_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable(onClick = viewModel::onMapPlaceholderClicked),
                    contentScale = ContentScale.FillBounds
                )
            }

            headerParams?.let { params ->
                MapHeader(params)
            }

            // Declared last, so the card is drawn above the map, the placeholder and the header,
            // pinned to the bottom centre.
            viewModel.businessCardParams?.let { params ->
                BusinessCard(
                    params = params,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                        .onGloballyPositioned {
                            businessCardHeight = with(localDensity) { it.size.height.toDp() }
                        }
                )
            }
        }
    }
}
