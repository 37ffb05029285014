/*
 * Shows a business location block: a map area chosen by the variant of params.mapParams, with an
 * optional business card drawn over it at the bottom. A Map variant becomes a Google map that
 * ignores gestures and routes taps to its onClick; a Placeholder variant shows a static image that
 * is clickable as a whole; Hidden draws no map area. MapHolder gives both visible variants the
 * same fixed size. In previews, a placeholder without its button is shown in place of the live
 * map.
 */
package net.quamera.customer.views.compose.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R

@Composable
fun BusinessMapWithAddress(
    params: BusinessMapWithAddressParams,
    modifier: Modifier = Modifier
) {
    // Children of this Box are stacked in order and aligned to the bottom center, so the card is
    // drawn on top of the map area's lower part rather than below it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        when (params.mapParams) {
            // map
            is BusinessMapWithAddressParams.MapParams.Map -> MapHolder {
                // The preview branch passes an empty click handler and hides the update button, so
                // only the placeholder image and pin are drawn.
                if (LocalInspectionMode.current) { // for previews show placeholder
                    MapPlaceholder(updateGooglePlayServicesButton = false, {})
                } else { // for normal display show google maps
                    Map(params.mapParams as BusinessMapWithAddressParams.MapParams.Map)
                }
            }
            // placeholder
            is BusinessMapWithAddressParams.MapParams.Placeholder -> MapHolder {
                // The same onClick serves both the full-area tap and the placeholder's update
                // button.
                MapPlaceholder(onClick = (params.mapParams as BusinessMapWithAddressParams.MapParams.Placeholder).onClick)
            }
            // hidden
            is BusinessMapWithAddressParams.MapParams.Hidden -> {}
        }

        // With no card params, only the map area, or nothing for Hidden, is drawn.
        params.businessCardParams?.let {
            // business card
            BusinessCard(
                params = it,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun MapHolder(content: @Composable BoxScope.() -> Unit) {
    // The height is fixed at 180dp. The 16dp bottom padding leaves room under the map that the
    // overlaid card extends into.
    Box(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .height(180.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun Map(map: BusinessMapWithAddressParams.MapParams.Map) {
    // The block sets the starting camera when the state is first created: centered on the business
    // at zoom level 15.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(map.latLng, 15f)
    }

    // Every gesture and control is turned off, so the map stays a fixed preview. Map taps ignore
    // the tapped coordinates and call map.onClick, and the remembered lambda is rebuilt only when
    // map changes.
    GoogleMap(
        modifier = Modifier
            .fillMaxSize(),
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabled = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = false
        ),
        onMapClick = remember(map) { { map.onClick() } }
    ) {
        Marker(
            state = rememberMarkerState(position = map.latLng),
            icon = BitmapDescriptorFactory.fromResource(R.drawable.marker),
            onClick = remember(map) {
                {
                    // Returning false leaves the event unconsumed, so the map library's default
                    // marker-click handling still runs after map.onClick.
                    map.onClick()
                    false
                }
            }
        )
    }
}

@Composable
private fun MapPlaceholder(
    updateGooglePlayServicesButton: Boolean = true,
    onClick: () -> Unit
) {
    // The tap target covers the whole placeholder without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.map_placeholder),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
        // The default of true shows the update button. Only the preview path turns it off.
        if (updateGooglePlayServicesButton) {
            SecondaryButton(
                text = stringResource(id = R.string.update_location_services),
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        end = 12.dp
                    )
                    .align(Alignment.TopEnd),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onClick
            )
        }
        // The 48dp pin is drawn last, so it sits centered above the placeholder image.
        Image(
            painter = painterResource(id = R.drawable.control_pin_filled),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.Center)
        )
    }
}
