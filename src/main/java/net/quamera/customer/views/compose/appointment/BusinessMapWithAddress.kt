/*
 * Draws a business's location block: an optional map area with an optional business card over its
 * bottom. The map area is a live Google map, a static image or nothing, chosen from the MapParams
 * case. BusinessMapWithAddress wraps whichever map it picks in MapHolder, which fixes its size. It
 * then composes the card last in the same bottom-centered Box, so the card draws on top. In the
 * live map every gesture is off, so map taps and marker taps both go to the same onClick. In
 * inspection mode the live map is replaced by the static image.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.customer.R
import net.quamera.common.ui.DirectionsParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

@Composable
private fun BusinessCard(params: BusinessMapWithAddressParams.BusinessCardParams) {
    CardLayout(
        cardType = CardType.Elevated,
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClick = params.onClick
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(
                params = AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Image(
                        url = params.businessLogoUrl,
                        placeholder = { LogoEmptyStateIcon() }
                    ),
                    style = AvatarParams.Style.Basic
                ),
                modifier = Modifier.padding(end = 16.dp)
            )

            // weight(1f) gives the text column whatever width the avatar and icon leave. Long
            // names are then cut at one line and addresses at two, rather than pushing the icon
            // off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = params.businessName,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentPrimary,
                    maxLines = 1
                )

                Text(
                    text = params.businessAddress,
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                    maxLines = 2
                )
            }

            // Read into a local val so the is check smart-casts it and directions.onClick becomes
            // reachable.
            val directions = params.directions
            if (directions is DirectionsParams.Available) {
                Icon(
                    painter = painterResource(R.drawable.control_direction_fill_off),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = directions.onClick)
                        .padding(start = 24.dp),
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
    }
}

@Composable
fun BusinessMapWithAddress(params: BusinessMapWithAddressParams, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        when (val mapParams = params.mapParams) {
            is BusinessMapWithAddressParams.MapParams.Hidden -> Unit

            is BusinessMapWithAddressParams.MapParams.Map -> {
                MapHolder {
                    // Previews show a static placeholder instead of the live map
                    if (LocalInspectionMode.current) {
                        MapPlaceholder(
                            updateGooglePlayServicesButton = false,
                            onClick = {}
                        )
                    } else {
                        Map(mapParams)
                    }
                }
            }

            is BusinessMapWithAddressParams.MapParams.Placeholder -> {
                // Shows the static image, sending taps to this case's own onClick; the update
                // button stays off here as well.
                MapHolder {
                    MapPlaceholder(
                        updateGooglePlayServicesButton = false,
                        onClick = mapParams.onClick
                    )
                }
            }
        }

        params.businessCardParams?.let {
            BusinessCard(it)
        }
    }
}

@Composable
private fun Map(state: BusinessMapWithAddressParams.MapParams.Map) {
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(state.latLng, 15f)
    }

    // Every gesture and control is disabled, so the small map acts as a fixed picture whose only
    // interaction is a tap.
    val uiSettings = MapUiSettings(
        compassEnabled = false,
        mapToolbarEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = false
    )

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        uiSettings = uiSettings,
        onMapClick = {

            state.onClick()
        }
    ) {
        val markerState = rememberMarkerState(position = state.latLng)
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.marker)

        // Returning false from the marker's onClick lets the Maps SDK still run its default
        // marker-click behavior after calling state.onClick.
        Marker(
            state = markerState,
            icon = icon,
            onClick = {
                state.onClick()
                false
            }
        )
    }
}

@Composable
private fun MapHolder(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .height(180.dp)
    ) {
        content()
    }
}

@Composable
private fun MapPlaceholder(updateGooglePlayServicesButton: Boolean = true, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
    ) {
        Image(
            painter = painterResource(id = R.drawable.map_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight
        )
        if (updateGooglePlayServicesButton) {
            val text = stringResource(id = R.string.update_location_services)
            SecondaryButton(
                text = text,
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .align(Alignment.TopEnd),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onClick
            )
        }

        // Drawn last so the centered marker sits above the image and the optional button.
        Image(
            painter = painterResource(R.drawable.marker),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/** Shown in the logo avatar while the business has no logo or it is loading. */
@Composable
private fun LogoEmptyStateIcon() {
    Icon(
        painter = painterResource(R.drawable.business_logo_default),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}
